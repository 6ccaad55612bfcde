/*
 * Handles a tap on a picture search result. It cancels the picker dialog and downloads the chosen
 * image with Picasso. When the bitmap arrives, it stores it as encoded JPEG text in the quizzz
 * table for the current question and shows it in the activity's picture view at a fixed square
 * size. The static pendingTarget keeps the in-flight target reachable until Picasso calls back.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;

public class PictureItemClickListener4 implements AdapterView.OnItemClickListener {
    public final MULTIPLE_33 activity;
    public final Dialog dialog;
    // Picasso keeps only a weak reference to its target, so the pending one is held here.
    private static Target pendingTarget;

    public PictureItemClickListener4(MULTIPLE_33 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes searchResults directly, so that list must be the one that backs the
        // adapter the user tapped.
        final PictureItem selectedPicture = this.activity.searchResults.get(position);
        this.dialog.cancel();
        Picasso.with(activity).load(selectedPicture.imageUrl).into(pendingTarget = new Target() {
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // A failed download only releases the reference; the stored picture and the view
                // stay unchanged.
                if (pendingTarget == this) pendingTarget = null;
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The reference is cleared only if it still points here, because a later tap may
                // have replaced it with a newer target that must stay reachable.
                if (pendingTarget == this) pendingTarget = null;
                Bitmap photo = bitmap;
                ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
                // BitmapEncoder receives JPEG format and quality 60 and returns the string that is
                // written to the picture column below.
                String encodedImage = BitmapEncoder.encodeToBase64(photo, Bitmap.CompressFormat.JPEG, 60, byteArray, 0);
                SQLiteDatabase database = PictureItemClickListener4.this.activity.database;
                // currentIndex is read when the image arrives, not when the item was clicked.
                // The row whose question text and title match gets the picture.
                database.execSQL("update quizzz set picture=? where  question=? and title=?", new Object[]{encodedImage, PictureItemClickListener4.this.activity.questions[MULTIPLE_33.currentIndex], PictureItemClickListener4.this.activity.topicName});
                PictureItemClickListener4.this.activity.pictureView.setImageBitmap(photo);
                // Width and height get the same value, derived from 280 by DisplayUtils2, so the
                // view becomes square whatever the image's proportions.
                int newSize = (int) DisplayUtils2.applyDimension(PictureItemClickListener4.this.activity, 1, 280.0f);
                PictureItemClickListener4.this.activity.pictureView.getLayoutParams().height = newSize;
                PictureItemClickListener4.this.activity.pictureView.getLayoutParams().width = newSize;
                // Changing fields of the existing LayoutParams does not re-measure the view by
                // itself; requestLayout makes the new size take effect.
                PictureItemClickListener4.this.activity.pictureView.requestLayout();
            }
        });
    }
}
