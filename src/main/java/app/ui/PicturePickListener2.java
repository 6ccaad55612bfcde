/*
 * Runs when a picture in the MULTIPLE_OPEN search results is tapped. It closes the picker dialog
 * and downloads that image with Picasso. When the image arrives, it is stored as Base64 JPEG in
 * the quizzz row for the current question and topic and shown in imageFruit. The static
 * pendingTarget keeps the anonymous target strongly reachable, because Picasso holds targets
 * weakly.
 */
package app.ui;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

import app.ui.PictureItem;
import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;

public class PicturePickListener2 implements AdapterView.OnItemClickListener {

    public final MULTIPLE_OPEN activity;
    public final Dialog dialog;

    // Holds the current download target so it stays reachable until the load finishes.
    private static Target pendingTarget;

    public PicturePickListener2(MULTIPLE_OPEN activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.searchResults, so that list must be in the same order as the
        // rows the AdapterView shows.
        final PictureItem item = activity.searchResults.get(position);
        // The dialog closes before the download starts, so a failed load leaves nothing visible.
        dialog.cancel();

        Picasso.with(activity)
                .load(item.imageUrl)
                .into(pendingTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        // The identity check stops an older load that finishes late from clearing
                        // a newer target that is still pending, since a later tap overwrites the
                        // field.
                        if (pendingTarget == this) pendingTarget = null;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The image is encoded as JPEG at quality 60. The stream and the trailing
                        // 0 are passed to BitmapEncoder unchanged.
                        String base64 = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 60, stream, 0);
                        SQLiteDatabase db = activity.db;
                        // The row is matched by question text and title.
                        db.execSQL("update quizzz set picture=? where  question=? and title=?",
                                new Object[]{base64, activity.questions[MULTIPLE_OPEN.questionIndex], activity.topicName});
                        activity.imageFruit.setImageBitmap(bitmap);
                        // DimensionUtils turns 280 into a pixel size, and the int cast drops the
                        // fraction. The same value is used for both sides, so the image is square.
                        int newDimension = (int) DimensionUtils.dpToPx(activity, 1, 280.0F);
                        activity.imageFruit.getLayoutParams().height = newDimension;
                        activity.imageFruit.getLayoutParams().width = newDimension;
                        // The layout params are changed in place, so requestLayout is needed for
                        // the new size to take effect.
                        activity.imageFruit.requestLayout();
                    }

                    @Override
                    public void onBitmapFailed(Drawable placeholder) {
                        // On failure nothing is saved or shown. The callback only releases the
                        // reference.
                        if (pendingTarget == this) pendingTarget = null;
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeholder) {
                    }
                });
    }
}
