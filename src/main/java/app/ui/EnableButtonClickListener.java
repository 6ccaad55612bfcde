/*
 * Dialog button listener that turns the settings screen's first button back on whenever any dialog
 * button is pressed.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS;

/** Re-enables the settings view when the dialog button is clicked. */
public class EnableButtonClickListener implements DialogInterface.OnClickListener {
    public final MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS settings;

    public EnableButtonClickListener(MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button pressed, given by which, is not checked, so positive, negative and neutral
        // buttons all re-enable it.
        settings.firstButton.setEnabled(true);
    }
}
