/*
 * Handles the tap in pic3View's menu: 0 camera, 1 phone gallery, 2 bundled images, 3 a full-screen
 * drawing board. Camera and gallery use request codes 212 and 213, and the screen's
 * onActivityResult stores those results under GALLERY_BYTES3. The drawing board replaces the
 * screen's shared paint, bitmap, canvas and view that drawStroke draws with.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import app.ui.PicThreeDrawingDoneListener;
import app.ui.DragTouchListener;
import app.ui.ActionClickListener3;
import app.ui.PictureSelectedCallback;
import picker.ImagePickerDialog;

import java.io.IOException;
import java.util.Arrays;

import zw.co.gotronicsafrica.studsys66666.R;

class PicThreeChoiceListener implements DialogInterface.OnClickListener {

    private final PicThreeMenuListener menuListener;

    PicThreeChoiceListener(PicThreeMenuListener menuListener) {
        this.menuListener = menuListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        switch (choice) {
            case 0:
                // A single-choice tap leaves the menu open, so each branch cancels it.
                dialog.cancel();


                // answerCField gets displayStamp followed by "212", matching this camera request
                // code.
                menuListener.settings.answerCField.setText(menuListener.settings.displayStamp + "212");

                Intent intent5 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                menuListener.settings.startActivityForResult(intent5, 212);

                menuListener.settings.questionField.getText().toString();


                break;

            case 1:

                dialog.cancel();
                Intent intentMain = new Intent(Intent.ACTION_GET_CONTENT);
                intentMain.setType("image/*");

                // onActivityResult decodes the result for 213 at full size and shows it in
                // pic3View.
                menuListener.settings. startActivityForResult(intentMain, 213);


                menuListener.settings.questionField.getText().toString();
                SharedPreferences preferences = menuListener.settings.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);


                // A new editor goes into the slot shared with the screen, and PIC is set to
                // displayStamp before any gallery result arrives.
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
                    // Offers the names in the assets folder "images"; if listing throws, the
                    // picker opens without items.
                    picker.setItems(Arrays.asList(assets.list("images")));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                picker.dialog.setCancelable(true);
                // The cancel action and the selection callback both get the screen and the picker.
                picker.cancelListener = new ActionClickListener3(settings, picker);
                picker.show(new PictureSelectedCallback(settings, picker));



                break;


            // Builds a drawing board that fills the display.
            case 3:

                dialog.cancel();

                final Dialog dialog1 = new Dialog(menuListener.settings);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.sheet_layout);
                // Colour 0 is fully transparent, so the dialog shows no background of its own.
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

                Window window = dialog1.getWindow();
                lp.copyFrom(window.getAttributes());

                Display display = menuListener.settings.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // The display size becomes the window size, so the board covers the screen.
                lp.width = size.x;
                lp.height = size.y;
                dialog1.setCancelable(true);
                window.setAttributes(lp);


                menuListener.settings.drawingView = (ImageView) dialog1.findViewById(R.id.imageView3);

                Button yourButton = (Button) dialog1.findViewById(R.id.button3);


                // A black, round-capped, anti-aliased 10-pixel stroke; it is built anew on each
                // opening.
                menuListener.settings.strokePaint = new Paint();
                menuListener.settings.strokePaint.setColor(Color.BLACK);
                menuListener.settings.strokePaint.setStyle(Paint.Style.STROKE);
                menuListener.settings.strokePaint.setStrokeJoin(Paint.Join.ROUND);
                menuListener.settings.strokePaint.setStrokeCap(Paint.Cap.ROUND);
                menuListener.settings.strokePaint.setStyle(Paint.Style.STROKE);
                menuListener.settings.strokePaint.setAntiAlias(true);
                menuListener.settings.strokePaint.setDither(true);
                menuListener.settings.strokePaint.setStrokeWidth(10);

                menuListener.settings.drawingView.setDrawingCacheEnabled(true);

                // hii2 is copied into a new bitmap, because a Canvas needs a mutable bitmap to
                // draw into. ARGB_8888 is used when the decoded bitmap has no config.
                Bitmap bitmap = BitmapFactory.decodeResource(menuListener.settings.getResources(), R.drawable.hii2);
                Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                menuListener.settings.drawingBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
                menuListener.settings.drawingCanvas = new Canvas(menuListener.settings.drawingBitmap);
                menuListener.settings.drawingCanvas.drawBitmap(bitmap, 0, 0, null);
                menuListener.settings.drawingView.setImageBitmap(menuListener.settings.drawingBitmap);
                // DragTouchListener gets the screen, which holds the canvas and paint just set.
                menuListener.settings.drawingView.setOnTouchListener(new DragTouchListener(menuListener.settings));

                // The board's button handler gets the screen and this dialog.
                yourButton.setOnClickListener(new PicThreeDrawingDoneListener(menuListener.settings, dialog1));
                dialog1.show();


                break;


        }
    }
}
