/*
 * Acts on the source chosen for option 2's picture. Index 0 writes a time-stamped placeholder into
 * answer1b and starts the camera with request code 12344. Index 1 opens a content picker for
 * images with code 4333, and both results return to the activity's onActivityResult. Index 2 lists
 * the assets "images" folder in an in-app dialog, with listeners that receive the activity and the
 * dialog.
 */
package zw.co.gotronicsafrica.bursys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import picker.ImagePickerDialog;
import app.ui.TwoPicturesSettingsClickListener;
import app.ui.ChoicePictureListener;

import java.io.IOException;
import java.util.Arrays;

public class PicturePickerTertiaryChoice implements DialogInterface.OnClickListener {
    public final PicturePickerTertiary picker;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(which) {
            case 0:
                dialog.cancel();
                // Stays in answer1b if the capture is cancelled. It also makes the field
                // non-empty, so the option 2 letter view can be selected.
                this.picker.settings.answer1b.setText(this.picker.settings.currentDateCode + "12344");
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // 12344 must match the option 2 camera branch in onActivityResult.
                this.picker.settings.startActivityForResult(intent, 12344);
                this.picker.settings.question.getText().toString();
                break;
            case 1:
                dialog.cancel();
                Intent myIntent = new Intent("android.intent.action.GET_CONTENT");
                myIntent.setType("image/*");
                // 4333 routes the result to iamge3.
                this.picker.settings.startActivityForResult(myIntent, 4333);
                this.picker.settings.question.getText().toString();
                SharedPreferences preferences3 = this.picker.settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // Replaces the editor in the shared array slot, then records the creation code
                // under "PIC".
                this.picker.editors[0] = preferences3.edit();
                this.picker.editors[0].putString("PIC", this.picker.settings.currentDateCode);
                this.picker.editors[0].commit();
                break;
            case 2:
                dialog.cancel();
                int count = MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.qNum;
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(this.picker.settings);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager assetManager4 = this.picker.settings.getAssets();

                try {
                    // If the asset listing fails, no items are set and the dialog is still shown.
                    imagePickerDialog.setItems(Arrays.asList(assetManager4.list("images")));
                } catch (IOException ex4) {
                    ex4.printStackTrace();
                }

                imagePickerDialog.dialog.setCancelable(true);
                imagePickerDialog.cancelListener = new TwoPicturesSettingsClickListener(this.picker.settings, imagePickerDialog);
                imagePickerDialog.show(new ChoicePictureListener(this.picker.settings, imagePickerDialog));
        }

    }

    public PicturePickerTertiaryChoice(PicturePickerTertiary picker) {
        this.picker = picker;
    }
}
