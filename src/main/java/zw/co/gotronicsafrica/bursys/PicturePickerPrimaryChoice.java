/*
 * Acts on the source chosen for the question picture. Index 0 starts the camera with request code
 * 123, and index 1 opens a content picker for images with code 43. Both results come back to the
 * activity's onActivityResult. Index 2 shows an in-app dialog listing the files in the assets
 * "images" folder. Its pick and cancel handling is passed to listeners that receive the activity
 * and that dialog.
 */
package zw.co.gotronicsafrica.bursys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import picker.ImagePickerDialog;
import app.ui.MultipleChoiceBy2PicturesClickListener;
import app.ui.MultipleChoiceImageListener;

import java.io.IOException;
import java.util.Arrays;

public class PicturePickerPrimaryChoice implements DialogInterface.OnClickListener {
    public final PicturePickerPrimary picker;

    @Override
    public void onClick(DialogInterface di, int which) {
        switch(which) {
            case 0:
                // Dismisses the chooser before the next screen opens.
                di.cancel();
                this.picker.settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // picname gets a time-stamped placeholder. A successful capture replaces it with
                // Base64 text; a cancelled one leaves it as it is.
                this.picker.settings.picname.setText(this.picker.settings.currentDateCode + "123");
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // 123 must match the question-picture camera branch in onActivityResult.
                this.picker.settings.startActivityForResult(intent, 123);
                this.picker.settings.question.getText().toString();
                break;
            case 1:
                di.cancel();
                Intent myIntent = new Intent("android.intent.action.GET_CONTENT");
                myIntent.setType("image/*");
                // 43 routes the result to iamge1.
                this.picker.settings.startActivityForResult(myIntent, 43);
                this.picker.settings.question.getText().toString();
                SharedPreferences preferences1 = this.picker.settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // Replaces the editor in the shared array slot, so the activity and the other
                // holders see this editor from now on.
                this.picker.editors[0] = preferences1.edit();
                this.picker.editors[0].putString("PIC", this.picker.settings.currentDateCode);
                // Records this activity's creation code under "PIC".
                this.picker.editors[0].commit();
                break;
            case 2:
                di.cancel();
                int count = MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.qNum;
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(this.picker.settings);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager assetManager2 = this.picker.settings.getAssets();

                try {
                    // Lists the file names in assets/images. If listing fails, no items are set
                    // and the dialog is still shown.
                    imagePickerDialog.setItems(Arrays.asList(assetManager2.list("images")));
                } catch (IOException ex2) {
                    ex2.printStackTrace();
                }

                imagePickerDialog.dialog.setCancelable(true);
                imagePickerDialog.cancelListener = new MultipleChoiceBy2PicturesClickListener(this.picker.settings, imagePickerDialog);
                // The pick listener gets the activity and the dialog, so it can write back into
                // this screen's fields.
                imagePickerDialog.show(new MultipleChoiceImageListener(this.picker.settings, imagePickerDialog));
        }

    }

    public PicturePickerPrimaryChoice(PicturePickerPrimary picker) {
        this.picker = picker;
    }
}
