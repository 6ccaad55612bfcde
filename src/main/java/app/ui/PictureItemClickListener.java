/*
 * Replaces the first option of the current picture question with an image chosen from search
 * results. A click cancels the dialog and has Picasso load the result's imageUrl into a Target.
 * When the bitmap arrives, it is encoded to a string, written into the quizzz table for the
 * question and topic, and shown, resized, in option1Image. The static pendingTarget holds the load
 * in flight and is shared by every instance.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;

public class PictureItemClickListener implements AdapterView.OnItemClickListener {
    public final MULTIPLE_2_PICTURES activity;
    public final Dialog dialog;
    // Picasso keeps only a weak reference to its target, so the pending one is held here.
    private static Target pendingTarget;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.searchResults directly, so the adapter must list those results
        // in the same order.
        PictureItem search = activity.searchResults.get(position);
        dialog.cancel();

        Picasso.with(activity).load(search.imageUrl).into(pendingTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from2) {
                // The field is cleared only when it still points at this target, so an older load
                // that finishes late does not drop the reference to a newer click's target.
                if (pendingTarget == this) pendingTarget = null;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // JPEG at quality 100; the resulting string, not the bitmap, is what the database
                // stores.
                String imageEncoded = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream, 0);
                String[] optionValues = activity.option1Values;
                // The static questionIndex picks the question text, the in-memory option 1 and the
                // correct answer. option1Values itself is left unchanged; only the rows and the
                // view change.
                int index = MULTIPLE_2_PICTURES.questionIndex;
                SQLiteDatabase database;
                // If option 1 was the correct answer, correct is rewritten too so that it still
                // equals opt1. Otherwise only opt1 changes. The row is matched by question text
                // and title.
                if (optionValues[index].equals(activity.correctAnswers[index])) {
                    database = activity.database;
                    database.execSQL("update quizzz set opt1=? where  question=? and title=?",
                            new Object[]{imageEncoded, activity.questions[MULTIPLE_2_PICTURES.questionIndex], activity.topicName});
                    database = activity.database;
                    database.execSQL("update quizzz set correct=? where  question=? and title=?",
                            new Object[]{imageEncoded, activity.questions[MULTIPLE_2_PICTURES.questionIndex], activity.topicName});
                } else {
                    database = activity.database;
                    database.execSQL("update quizzz set opt1=? where  question=? and title=?",
                            new Object[]{imageEncoded, activity.questions[MULTIPLE_2_PICTURES.questionIndex], activity.topicName});
                }

                // Picasso calls Target methods on the main thread, so the view is updated directly
                // here.
                activity.option1Image.setImageBitmap(bitmap);
                // The converted 280 is used for both height and width, which makes the image view
                // square; requestLayout applies the new size.
                int size = (int) DimensionUtils.convertDimension(activity, 1, 280.0F);
                activity.option1Image.getLayoutParams().height = size;
                activity.option1Image.getLayoutParams().width = size;
                activity.option1Image.requestLayout();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // On failure, the database and the image view are left as they were.
                if (pendingTarget == this) pendingTarget = null;
            }
        });
    }


    public PictureItemClickListener(MULTIPLE_2_PICTURES activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
