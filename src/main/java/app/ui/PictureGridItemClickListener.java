/*
 * Item-click handler for a grid of picture search results. It cancels the dialog and downloads the
 * chosen image with Picasso. When the download succeeds, it stores the image as Base64 text in
 * option 3 of the current quizzz question, also writes it as the correct answer when option 3 was
 * the correct one, and shows it in option3Image. The pending Picasso target is held in a static
 * field until the load ends.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

import app.ui.PictureItem;
import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;

public class PictureGridItemClickListener implements AdapterView.OnItemClickListener {
    public final MULTIPLE_3_PICTURES activity;
    public final Dialog dialog;
    // Picasso keeps only a weak reference to its target, so the pending one is held here.
    private static Target pendingTarget;

    public PictureGridItemClickListener(MULTIPLE_3_PICTURES multiple3Pictures, Dialog dialog1) {
        activity = multiple3Pictures;
        dialog = dialog1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // Position i indexes searchResults directly, so the grid must list those results in the
        // same order.
        PictureItem pa = activity.searchResults.get(i);
        // The dialog closes before the download starts, so the image loads with no dialog on
        // screen.
        dialog.cancel();
        Picasso.with(activity).load(pa.imageUrl).into(pendingTarget = new Target() {
            @Override
            public void onPrepareLoad(Drawable drawable) {

            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
                // The field is cleared only if it still holds this target, so a target set by a
                // newer click is kept.
                if (pendingTarget == this) pendingTarget = null;
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom dm) {
                if (pendingTarget == this) pendingTarget = null;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                String encodedImage = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100, outputStream, 0);
                // currentIndex is read when the bitmap arrives, not when the item was clicked, so
                // it follows whichever question is current at that moment.
                int currentIndex = MULTIPLE_3_PICTURES.currentIndex;
                // The check uses the in-memory option text. If option 3 was the correct answer,
                // correct gets the same image string, so the stored correct value still equals
                // opt3.
                if (activity.option3Picture[currentIndex].equals(activity.correctOptions[currentIndex])){
                    // Rows are matched by question text and topic title, so every row sharing both
                    // values gets the update.
                    activity.database.execSQL("update quizzz set opt3=? where  question=? and title=?",
                            new Object[]{encodedImage, activity.questions[MULTIPLE_3_PICTURES.currentIndex], activity.topicName});
                    activity.database.execSQL("update quizzz set correct=? where  question=? and title=?",
                            new Object[]{encodedImage, activity.questions[MULTIPLE_3_PICTURES.currentIndex], activity.topicName});
                }
                else{
                    activity.database.execSQL("update quizzz set opt3=? where  question=? and title=?",
                            new Object[]{encodedImage, activity.questions[MULTIPLE_3_PICTURES.currentIndex], activity.topicName});
                }
                activity.option3Image.setImageBitmap(bitmap);
            }
        });
    }
}
