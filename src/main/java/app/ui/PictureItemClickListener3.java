/*
 * Runs when an image in the picker list is clicked. It closes the dialog and loads the image's URL
 * with Picasso in the background. When the bitmap arrives, it encodes the image as JPEG and writes
 * that string to the quizzz row that matches the current question and topic. It then shows the
 * image in the option 1 view.
 */
package app.ui;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;

/**
 * Loads the clicked image and stores it as option 1, and also as the correct
 * answer when option 1 was the correct one.
 */
public class PictureItemClickListener3 implements AdapterView.OnItemClickListener {

    public final MULTIPLE_3_PICTURES pictures;
    public final Dialog dialog;

    // Picasso keeps only a weak reference to its target, so the pending one is held here.
    private static com.squareup.picasso.Target pendingTarget;

    public PictureItemClickListener3(MULTIPLE_3_PICTURES pictures, Dialog dialog) {
        this.pictures = pictures;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes searchResults directly, so the adapter must list items in
        // the same order.
        PictureItem pictureItem = pictures.searchResults.get(position);
        dialog.cancel();

        com.squareup.picasso.Picasso
                .with(pictures).load(pictureItem.imageUrl)
                .into(pendingTarget = new com.squareup.picasso.Target() {
            @Override
            public void onPrepareLoad(Drawable placeholderDrawable) {
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // The static reference is cleared only if it still points at this target. A later
                // click may have replaced it with a newer pending load, and that newer target must
                // stay referenced.
                if (pendingTarget == this) pendingTarget = null;
            }

            @Override
            public void onBitmapLoaded(Bitmap loadedBitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
                if (pendingTarget == this) pendingTarget = null;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The JPEG is encoded at quality 100. The resulting string is the value stored in
                // the database columns below.
                String base64 = BitmapEncoder.encodeToBase64(loadedBitmap,
                        Bitmap.CompressFormat.JPEG, 100, baos, 0);

                // The static currentIndex picks the question, and the same index is used for the
                // option1Picture and correctOptions arrays.
                String question = pictures.questions[MULTIPLE_3_PICTURES.currentIndex];
                SQLiteDatabase db;

                // If the current option1 is correct, replace option1 and correct
                if (pictures.option1Picture[MULTIPLE_3_PICTURES.currentIndex]
                        .equals(pictures.correctOptions[MULTIPLE_3_PICTURES.currentIndex])) {
                    // Both columns get the same new string, so correct still equals opt1
                    // afterwards. For example, with opt1 "X" and correct "X", both become the new
                    // image. With opt1 "X" and correct "Y", the else branch changes only opt1.
                    SQLiteDatabase firstDb = pictures.database;
                    // The topic's quizzz row with this question text is updated.
                    firstDb.execSQL("update quizzz set opt1=? where  question=? and title=?",
                            new Object[]{base64, question, pictures.topicName});

                    db = pictures.database;
                    db.execSQL("update quizzz set correct=? where  question=? and title=?",
                            new Object[]{base64, question, pictures.topicName});
                } else {
                    db = pictures.database;
                    db.execSQL("update quizzz set opt1=? where  question=? and title=?",
                            new Object[]{base64, question, pictures.topicName});
                }

                // The image view is updated only after the database writes.
                pictures.option1Image.setImageBitmap(loadedBitmap);
            }
        });
    }
}
