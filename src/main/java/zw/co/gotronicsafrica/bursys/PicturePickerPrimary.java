/*
 * Handles a tap on the question picture by opening a dialog that cannot be cancelled, offering
 * three picture sources. The chosen index goes to PicturePickerPrimaryChoice, which reads this
 * object's settings and editors fields.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

public class PicturePickerPrimary implements View.OnClickListener {
    public final SharedPreferences.Editor[] editors;
    public final MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS settings;

    @Override
    @SuppressLint({"ResourceType"})
    public void onClick(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.settings);
        dialog.setTitle("SELECT");
        String[] select = new String[]{"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY"};
        dialog.setCancelable(false);
        // Index 100 is outside 0 to 2, so no item starts checked; tapping an item goes straight to
        // the choice listener.
        dialog.setSingleChoiceItems(select, 100, new PicturePickerPrimaryChoice(this));
        // CANCEL is the only way out other than choosing, since the dialog cannot be cancelled.
        dialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.cancel();
            }
        });
        dialog.show();
    }

    public PicturePickerPrimary(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS settings, SharedPreferences.Editor[] editors) {
        this.settings = settings;
        this.editors = editors;
    }
}
