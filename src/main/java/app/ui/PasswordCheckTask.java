/*
 * Runs on the UI thread after a student-ID unlock attempt for a PDF_VIEWX document has finished.
 * If the ID did not unlock the file, it warns and shows the ID dialog again. If it did, it saves
 * the ID together with a file signature under keys derived from documentKey, then opens the
 * document.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import zw.co.gotronicsafrica.bursys.PDF_VIEWX;

public final class PasswordCheckTask implements Runnable {
    public final PDF_VIEWX viewer;
    public final ProgressDialog dialog;
    public final boolean unlocked;
    public final String password;
    public final File file;
    public final SharedPreferences preferences;
    public final String documentKey;

    public PasswordCheckTask(PDF_VIEWX viewer, ProgressDialog dialog, boolean unlocked, String password, File file, SharedPreferences preferences, String documentKey) {
        this.viewer = viewer;
        this.dialog = dialog;
        this.unlocked = unlocked;
        this.password = password;
        this.file = file;
        this.preferences = preferences;
        this.documentKey = documentKey;
    }

    @Override
    public void run() {
        try {
            // A failing dismiss, for example when the dialog's window is gone, must not stop the
            // rest of the result handling.
            dialog.dismiss();
        } catch (Exception ignored) {
        }

        // Stops when the viewer is closing so no toast, dialog or document is shown on a dying
        // activity.
        if (viewer.isFinishing()) {
            return;
        }

        if (!unlocked) {
            Toast.makeText(viewer, "That student ID did not unlock this document.", Toast.LENGTH_LONG).show();
            // The rejected ID is passed back so the dialog can show what was entered.
            viewer.showStudentIdDialog(password);
        } else {
            // The signature ties the saved ID to this exact file, e.g. length 1024 and
            // lastModified 5000 give "1024:5000".
            String signature = file.length() + ":" + file.lastModified();
            // apply() writes asynchronously; both entries share the "PDF_PWD_" + documentKey
            // prefix, and the signature uses the "_SIG" suffix.
            preferences.edit()
                    .putString("PDF_PWD_" + documentKey, password)
                    .putString("PDF_PWD_" + documentKey + "_SIG", signature)
                    .apply();
            Log.i("PDF_VIEWX", "Student ID accepted — opening PDF.");
            viewer.openDocument(file, password);
        }
    }
}
