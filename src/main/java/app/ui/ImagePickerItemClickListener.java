/*
 * Handles a tap in the picture search results by closing the picker and loading the chosen image
 * URL through Picasso. When the bitmap arrives, it is saved as base64 JPEG in the quizzz row for
 * the current question and shown on the screen's picture view at a fixed square size. The target
 * is held in a static field from the tap until the callback runs.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;

/** Item-click listener for the picture picker. Loads the picked image with Picasso, stores it as the current question's picture and shows it on the question card. */
public class ImagePickerItemClickListener implements AdapterView.OnItemClickListener {
    public final MULTIPLE_22 screen;
    public final Dialog dialog;
    /**
     * Picasso holds targets only weakly, so this strong reference keeps the callback alive until
     * it runs; a newer pick replaces it.
     */
    private static Target pendingTarget;

    public ImagePickerItemClickListener(MULTIPLE_22 screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the screen's searchResults list, which must still match the adapter
        // that was tapped.
        PictureItem pictureItem = this.screen.searchResults.get(position);
        this.dialog.cancel();
        pendingTarget = new Target() {
            @Override
            public void onPrepareLoad(Drawable drawable) {
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
                // Clears the field only if no newer pick has replaced this target.
                if (pendingTarget == this) pendingTarget = null;
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                if (pendingTarget == this) pendingTarget = null;
                // The image is compressed as JPEG at quality 60 before it is base64-encoded into
                // the picture column.
                String base64 = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 60, new ByteArrayOutputStream(), 0);
                SQLiteDatabase database = ImagePickerItemClickListener.this.screen.database;
                // The row is matched by question text at currentIndex, read when the bitmap
                // arrives rather than at the tap, and by the title.
                database.execSQL("update quizzz set picture=? where  question=? and title=?", new Object[]{base64, ImagePickerItemClickListener.this.screen.questions[MULTIPLE_22.currentIndex], ImagePickerItemClickListener.this.screen.topicName});
                ImagePickerItemClickListener.this.screen.pictureView.setImageBitmap(bitmap);
                // 280 dp converted to pixels and used for both height and width, so the image
                // shows in a 280 dp square.
                int dpToPx = (int) DimensionUtils2.dpToPx(ImagePickerItemClickListener.this.screen, 1, 280.0f);
                ImagePickerItemClickListener.this.screen.pictureView.getLayoutParams().height = dpToPx;
                ImagePickerItemClickListener.this.screen.pictureView.getLayoutParams().width = dpToPx;
                ImagePickerItemClickListener.this.screen.pictureView.requestLayout();
            }
        };
        Picasso.with(screen).load(pictureItem.imageUrl).into(pendingTarget);
    }
}
