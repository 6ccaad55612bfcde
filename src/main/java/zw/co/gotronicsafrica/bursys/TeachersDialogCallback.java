package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;

/**
 * Only stores the teachers screen and the progress dialog it was built with.
 */
public class TeachersDialogCallback implements ProgressFileBody.ProgressListener {
    public final MY_LIST2_TEACHERS teachers;

    public final ProgressDialog progressDialog;

    public TeachersDialogCallback(MY_LIST2_TEACHERS myLIST2_TEACHERS, ProgressDialog progressDialog) {
        this.teachers = myLIST2_TEACHERS;
        this.progressDialog = progressDialog;
    }
}
