/*
 * Click handler on MULTIPLE_22_WITH_AUDIO that cancels the given dialog and opens MY_LIST2_RANDOM.
 * The CHOOSE setting is read and compared with "STUDENT", but both outcomes build an intent for
 * that same screen.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class StartRandomAudioClickListener implements View.OnClickListener {

    public final MULTIPLE_22_WITH_AUDIO activity;

    public final Dialog dialog;

    public StartRandomAudioClickListener(MULTIPLE_22_WITH_AUDIO multiple_22_WITH_AUDIO, Dialog dialog) {
        this.activity = multiple_22_WITH_AUDIO;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // cancel() also triggers any cancel listener registered on the dialog.
        this.dialog.cancel();
        Intent intent = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing")
                .equals("STUDENT") ? new Intent(this.activity, MY_LIST2_RANDOM.class)
                : new Intent(this.activity, MY_LIST2_RANDOM.class);
        this.activity.startActivity(intent);
    }
}
