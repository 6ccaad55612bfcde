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

// Loads the tapped search result, stores it encoded as option 1 of the current
// question (and as the correct answer when option 1 was the correct one) and
// shows it in the option 1 image view.
public class ImageItemClickListener implements AdapterView.OnItemClickListener {

    public final FruitQuizActivity owner;
    public final Dialog dialog;

    // Picasso keeps only a weak reference to its target, so the pending one is held here.
    private static Target pendingTarget;

    public ImageItemClickListener(FruitQuizActivity owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The item is looked up by the tapped position before the dialog closes.
        PictureItem item = owner.searchItems.get(position);
        dialog.cancel();
        pendingTarget = new Target() {
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {}

            // A failed load leaves both the question row and the image view unchanged.
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                if (pendingTarget == this) pendingTarget = null;
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (pendingTarget == this) pendingTarget = null;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The image is stored as JPEG at quality 100.
                String encodedImage = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream, 0);
                String question = owner.questions[owner.currentIndex];
                // The old option 1 value is compared before opt1 is overwritten, so correct
                // follows opt1 only when the two were equal. Only database rows change here, not
                // the in-memory arrays.
                if (owner.option1Values[owner.currentIndex].equals(owner.correctAnswers[owner.currentIndex])) {
                    // The row is matched by question text and title.
                    owner.database.execSQL("update quizzz set opt1=? where  question=? and title=?", new Object[] {encodedImage, question, owner.topic});
                    owner.database.execSQL("update quizzz set correct=? where  question=? and title=?", new Object[] {encodedImage, question, owner.topic});
                } else {
                    owner.database.execSQL("update quizzz set opt1=? where  question=? and title=?", new Object[] {encodedImage, question, owner.topic});
                }
                owner.option1Image.setImageBitmap(bitmap);
            }
        };
        Picasso.with(owner).load(item.imageUrl).into(pendingTarget);
    }
}
