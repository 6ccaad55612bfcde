/*
 * Click listener that dismisses the image picker dialog it was given when its view is tapped.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL;

// ─── CLOSES THE IMAGE PICKER ON CLICK ────────────────────────────────────────
public class CallbackClickListener implements View.OnClickListener {

    /**
     * Kept for the listener's whole life; each click calls dismiss on this same dialog.
     */
    public final ImagePickerDialog callback;

    public CallbackClickListener(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL settingsActivity, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) { callback.dismiss(); }
}
