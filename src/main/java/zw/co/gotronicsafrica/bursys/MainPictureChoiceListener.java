/*
 * Handles the tap in the main picture's menu: 0 takes a photo, 1 picks an image from the phone's
 * gallery, and 2 opens a picker over the app's bundled images. Camera and gallery results reach
 * the screen's onActivityResult under request codes 123 and 43, which store them under
 * GALLERY_BYTES.
 */
package zw.co.gotronicsafrica.bursys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.provider.MediaStore;

import app.ui.ActionClickListener3;
import app.ui.GalleryPickListener;
import picker.ImagePickerDialog;

import java.io.IOException;
import java.util.Arrays;

class MainPictureChoiceListener implements DialogInterface.OnClickListener {

    private final MainPictureMenuListener menuListener;

    MainPictureChoiceListener(MainPictureMenuListener menuListener) {
        this.menuListener = menuListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        switch (choice) {
            case 0:
                // A tap on a single-choice row calls this listener but leaves the dialog open, so
                // each branch cancels it first.
                dialog.cancel();

                menuListener.settings.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);


                // The picture is named displayStamp followed by "123", the same digits as the
                // camera request code.
                menuListener.settings.picNameField.setText(menuListener.settings.displayStamp + "123");

                Intent intent5 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                menuListener. settings.startActivityForResult(intent5, 123);

                menuListener.settings.questionField.getText().toString();


                break;

            case 1:

                dialog.cancel();
                Intent intentMain = new Intent(Intent.ACTION_GET_CONTENT);
                intentMain.setType("image/*");

                menuListener.settings. startActivityForResult(intentMain, 43);


                menuListener.settings.questionField.getText().toString();
                SharedPreferences preferences = menuListener.settings.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);


                // A new editor replaces the shared slot. PIC becomes displayStamp as soon as the
                // gallery starts, whether or not an image comes back.
                menuListener.editors[0] = preferences.edit();


                menuListener.editors[0].putString("PIC", menuListener.settings.displayStamp);
                menuListener.editors[0].commit();




                break;



            case 2:
                dialog.cancel();

                MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings = menuListener.settings;
                ImagePickerDialog picker = new ImagePickerDialog(settings);
                picker.title = "CHOOSE A PICTURE";
                picker.searchHint = "search images";
                AssetManager assets = settings.getAssets();
                try {
                    // Offers the file names in the assets folder "images". If listing fails, the
                    // picker is still shown, with no items set.
                    picker.setItems(Arrays.asList(assets.list("images")));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                picker.dialog.setCancelable(true);
                picker.cancelListener = new ActionClickListener3(settings, picker);
                picker.show(new GalleryPickListener(settings, picker));



                break;




        }
    }
}
