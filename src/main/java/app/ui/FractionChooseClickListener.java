package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

/**
 * Opens the list screen chosen earlier and stored in settings.
 */
public class FractionChooseClickListener implements View.OnClickListener {
    /** Activity that owns fraction state and starts the list activities. */
    public final MULTIPLE_11_FRACTION4 fraction;
    /** Chooser dialog dismissed after a row selection. */
    public final Dialog dialog;

    /**
     * Creates a chooser listener for destination-list rows.
     *
     * @param fraction activity launched to choose the destination list
     * @param dialog chooser dialog to dismiss after selection
     */
    public FractionChooseClickListener(MULTIPLE_11_FRACTION4 fraction, Dialog dialog) {
        this.fraction = fraction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The chooser is dismissed before the list activity starts.
        dialog.cancel();
        SharedPreferences sp = fraction.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String selected = sp.getString("CHOOSE", "nothing");
        // Only the exact, case-sensitive value "STUDENT" opens MY_LIST2; any other value,
        // including a missing key, opens MY_LIST.
        Intent intent = selected.equals("STUDENT") ? new Intent(fraction, MY_LIST2.class) : new Intent(fraction, MY_LIST.class);
        fraction.startActivity(intent);
    }
}
