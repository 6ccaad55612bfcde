/*
 * Handles a tap on option 1's picture by opening the same three-source dialog as the question
 * picture, which cannot be cancelled. The chosen index goes to PicturePickerSecondaryChoice.
 * Besides the editors, that class may replace the preferences object held in the preferences
 * array.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

public class PicturePickerSecondary implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS settings;
    public final SharedPreferences[] preferences;
    public final SharedPreferences.Editor[] editors;

    @Override
    @SuppressLint({"ResourceType"})
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.settings);
        builder.setTitle("SELECT");
        String[] options = new String[]{"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY"};
        builder.setCancelable(false);
        // Index 100 matches no item, so none starts checked.
        builder.setSingleChoiceItems(options, 100, new PicturePickerSecondaryChoice(this));
        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Both arrays are the ones created in onCreate, so changes to their slots are seen there.
     */
    public PicturePickerSecondary(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS settings, SharedPreferences[] preferences, SharedPreferences.Editor[] editors) {
        this.settings = settings;
        this.preferences = preferences;
        this.editors = editors;
    }
}
