/*
 * Dialog button handler that starts MULTIPLE_CHOICE_BY_1_SETTINGS from the Draw2 activity it
 * holds; it does not dismiss the dialog itself.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.Draw2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS;

public class OpenSettingsListener4 implements DialogInterface.OnClickListener {
    public final Draw2 ctx;

    public OpenSettingsListener4(Draw2 ctx) { this.ctx = ctx; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(ctx, MULTIPLE_CHOICE_BY_1_SETTINGS.class);
        ctx.startActivity(intent);
    }
}
