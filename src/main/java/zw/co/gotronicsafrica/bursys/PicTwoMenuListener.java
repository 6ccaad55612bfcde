/*
 * Opens pic2View's source menu with camera, phone gallery, bundled gallery and drawing-board rows.
 * It passes the tapped row to PicTwoChoiceListener, which reaches the screen and the shared editor
 * slot through this object's public fields.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

public class PicTwoMenuListener implements View.OnClickListener {

    public final MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings;
    public final SharedPreferences.Editor[] editors;



    public PicTwoMenuListener(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings, SharedPreferences.Editor[] editors) {

        this.settings = settings;
        this.editors = editors;

    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(settings);
        builder.setTitle("SELECT");

        String[] options;
        options = new String[]{"CAMERA" ,"PHONE GALLERY","STUDSYS GALLERY","DRAWING | BOARD"};

        // Back and outside taps do not close the menu; CANCEL does.
        builder.setCancelable(false);

        // 100 matches no row, so none starts checked.
        int selection = 100;

        PicTwoChoiceListener listener = new PicTwoChoiceListener(this);

        builder.setSingleChoiceItems(options, selection, listener);

        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        });


        builder.show();
    }
}
