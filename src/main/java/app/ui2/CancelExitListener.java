package app.ui2;

import android.content.DialogInterface;

import com.example.easychatgpt.MainActivity;

/**
 * Cancelling the dialog also finishes the activity, so this button closes the screen as well.
 */
public class CancelExitListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public CancelExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.finish();
    }
}
