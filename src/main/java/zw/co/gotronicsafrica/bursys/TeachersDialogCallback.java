package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;

/**
 * Holds the teachers screen and its progress dialog, and shows the upload's progress on the dialog.
 */
public class TeachersDialogCallback implements ProgressFileBody.ProgressListener {
    public final MY_LIST2_TEACHERS teachers;

    public final ProgressDialog progressDialog;

    public TeachersDialogCallback(MY_LIST2_TEACHERS myLIST2_TEACHERS, ProgressDialog progressDialog) {
        this.teachers = myLIST2_TEACHERS;
        this.progressDialog = progressDialog;
    }

    /** Shows the share of the database sent so far on the progress dialog. */
    @Override
    public void onProgress(int percent) {
        progressDialog.setProgress(percent);
    }
}
