/*
 * Handles a tap on a picture search result. It closes the dialog and loads the chosen item's image
 * URL with Picasso. On success it saves the image as Base64 JPEG into the quizzz rows for the
 * current question and topic, then shows it at 280 dp square. The static pendingTarget keeps the
 * callback reachable until it finishes, and the callback clears it.
 */
package app.ui;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

import app.ui.PictureItem;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;

public class PictureItemClickListener2 implements AdapterView.OnItemClickListener {
    public final MULTIPLE_22_INFANTS activity;
    public final Dialog dialog;
    // Picasso keeps only a weak reference to its target, so the pending one is held here.
    private static Target pendingTarget;

    public PictureItemClickListener2(MULTIPLE_22_INFANTS activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long vid) {
        // position indexes activity.searchResults directly, and the item is read before the dialog
        // closes.
        final PictureItem selectedItem = activity.searchResults.get(position);
        dialog.cancel();

        Picasso.with(activity)
                .load(selectedItem.imageUrl).into(pendingTarget = new Target() {
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // Clears the field only if no later request has replaced it, so a newer load keeps
                // its strong reference.
                if (pendingTarget == this) pendingTarget = null;
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                if (pendingTarget == this) pendingTarget = null;
                ByteArrayOutputStream myTextBoxStream = new ByteArrayOutputStream();
                // Encodes at JPEG quality 60, higher than the drawing save elsewhere, before
                // storing in the database.
                String myTextBox = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 60, myTextBoxStream, 0);

                SQLiteDatabase database = activity.database;
                SQLiteStatement statement;
                // The row is matched by question text and title.
                String st = "update quizzz set picture=? where  question=? and title=?";
                statement = database.compileStatement(st);
                try {
                    statement.bindString(1, String.valueOf(myTextBox));
                    // currentIndex is static on MULTIPLE_22_INFANTS and selects the question text
                    // from the activity's questions array. Every row with that question and title
                    // receives the picture.
                    statement.bindString(2, String.valueOf(activity.questions[MULTIPLE_22_INFANTS.currentIndex]));
                    statement.bindString(3, String.valueOf(activity.topicName));
                    statement.execute();
                } finally {
                    // Runs even if binding or execution throws, so the compiled statement is
                    // always released.
                    statement.close();
                }

                activity.pictureView.setImageBitmap(bitmap);

                int dpValue = 280; // size in dp
                // Converts 280 dp to pixels using the display density; at density 2.0 this gives
                // 560 px. The variable named margin is used as the side length.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, activity.getResources().getDisplayMetrics());

                activity.pictureView.getLayoutParams().height = margin;
                activity.pictureView.getLayoutParams().width = margin;
                // requestLayout makes the changed layout params take effect.
                activity.pictureView.requestLayout();

            }

        });
    }
}
