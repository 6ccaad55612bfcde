/*
 * Acts on the source chosen for option 1's picture. Index 0 writes a time-stamped placeholder into
 * answer1a and starts the camera with request code 1234. Index 1 opens a content picker for images
 * with code 433; both results return to the activity's onActivityResult. Index 2 lists the assets
 * "images" folder in an in-app dialog, with listeners that receive the activity and the dialog.
 */
package zw.co.gotronicsafrica.bursys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;

import picker.ImagePickerDialog;
import app.ui.PicturesClickListener2;
import app.ui.PicturePickListener;

import java.io.IOException;
import java.util.Arrays;

public class PicturePickerSecondaryChoice implements DialogInterface.OnClickListener {
    public final PicturePickerSecondary picker;

    @Override
    public void onClick(DialogInterface di, int which) {
        switch(which) {
            case 0:
                di.cancel();
                // Stays in answer1a if the capture is cancelled. It also makes the field
                // non-empty, so the option 1 letter view can be selected.
                this.picker.settings.answer1a.setText(this.picker.settings.currentDateCode + "1234");
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // 1234 must match the option 1 camera branch in onActivityResult.
                this.picker.settings.startActivityForResult(intent, 1234);
                this.picker.settings.question.getText().toString();
                break;
            case 1:
                di.cancel();
                Intent myIntent = new Intent("android.intent.action.GET_CONTENT");
                myIntent.setType("image/*");
                // 433 routes the result to iamge2.
                this.picker.settings.startActivityForResult(myIntent, 433);
                this.picker.settings.question.getText().toString();
                // Replaces both the preferences and the editor slots shared with onCreate's
                // arrays, then records the creation code under "PIC".
                this.picker.preferences[0] = this.picker.settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                this.picker.editors[0] = this.picker.preferences[0].edit();
                this.picker.editors[0].putString("PIC", this.picker.settings.currentDateCode);
                this.picker.editors[0].commit();
                break;
            case 2:
                di.cancel();
                int count = MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.qNum;
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(this.picker.settings);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager assetManager3 = this.picker.settings.getAssets();

                try {
                    // If the asset listing fails, no items are set and the dialog is still shown.
                    imagePickerDialog.setItems(Arrays.asList(assetManager3.list("images")));
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                }

                imagePickerDialog.dialog.setCancelable(true);
                imagePickerDialog.cancelListener = new PicturesClickListener2(this.picker.settings, imagePickerDialog);
                imagePickerDialog.show(new PicturePickListener(this.picker.settings, imagePickerDialog));
        }

    }

    public PicturePickerSecondaryChoice(PicturePickerSecondary picker) {
        this.picker = picker;
    }
}
