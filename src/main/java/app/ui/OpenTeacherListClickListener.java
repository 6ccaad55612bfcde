/*
 * Click handler that cancels its dialog and then starts the teachers list screen from the activity
 * it holds. Nothing extra is passed to the new screen.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class OpenTeacherListClickListener implements View.OnClickListener {

    public final MULTIPLE_44 p;
    public final Dialog dialog;

    public OpenTeacherListClickListener(MULTIPLE_44 p, Dialog dialog) {
        this.p = p;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        Intent i = new Intent(p, MY_LIST2_TEACHERS.class);
        p.startActivity(i);
    }
}
