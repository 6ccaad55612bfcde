/*
 * Starts MULTIPLE_CHOICE_BY_1_SETTINGS from the Draw activity on any dialog click. It ignores
 * which button was pressed and does not close the dialog itself.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.Draw;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS;

/** Opens {@link MULTIPLE_CHOICE_BY_1_SETTINGS} from a {@link Draw} dialog. */
public class OpenSettingsListener3 implements DialogInterface.OnClickListener {
    public final Draw draw;

    public OpenSettingsListener3(Draw draw) {
        this.draw = draw;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(draw, MULTIPLE_CHOICE_BY_1_SETTINGS.class);
        draw.startActivity(intent);
    }
}
