/*
 * Dialog button handler that starts MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO from the given
 * Draw_MULTIPLE_CHOICE_BY_2 screen, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.Draw_MULTIPLE_CHOICE_BY_2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO;

public class AudioSettingsListener implements DialogInterface.OnClickListener {
    public final Draw_MULTIPLE_CHOICE_BY_2 drawScreen;

    public AudioSettingsListener(Draw_MULTIPLE_CHOICE_BY_2 drawScreen) {
        this.drawScreen = drawScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // The stored screen acts as both the Intent's source context and the caller of
        // startActivity.
        Intent intent = new Intent(drawScreen, MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.class);
        drawScreen.startActivity(intent);
    }
}
