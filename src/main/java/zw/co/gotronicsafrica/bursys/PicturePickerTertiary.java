/*
 * Handles a tap on option 2's picture by opening the three-source dialog, which cannot be
 * cancelled. The chosen index goes to PicturePickerTertiaryChoice, which may replace the editor in
 * the shared editors array.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

public class PicturePickerTertiary implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS settings;
    public final SharedPreferences.Editor[] editors;

    @Override
    @SuppressLint({"ResourceType"})
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.settings);
        builder.setTitle("SELECT");
        String[] options = new String[]{"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY"};
        builder.setCancelable(false);
        // Index 100 matches no item, so none starts checked.
        builder.setSingleChoiceItems(options, 100, new PicturePickerTertiaryChoice(this));
        // CANCEL closes the chooser without changing any field.
        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    public PicturePickerTertiary(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS settings, SharedPreferences.Editor[] editors) {
        this.settings = settings;
        this.editors = editors;
    }
}
