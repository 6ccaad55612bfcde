/*
 * Sets a picked search image as the third option of the current quiz question. A click takes the
 * PictureItem at the clicked position from the activity's searchItems, cancels the dialog and
 * starts a Picasso load into an anonymous Target. When the bitmap arrives it is Base64-encoded as
 * JPEG, written into the quizzz row for the current question and topic, and shown in option3Image.
 * The static pendingTarget keeps the in-flight Target reachable until it loads or fails.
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

public class ClassPictureSaveListener implements AdapterView.OnItemClickListener
{

    public final Dialog dialog;
    public final FruitQuizActivity quizActivity;

    // Picasso keeps only a weak reference to its Target, so the pending one is held here.
    private static Target pendingTarget;

    public ClassPictureSaveListener(FruitQuizActivity quizActivity, Dialog dialog)
    {
        this.quizActivity = quizActivity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes searchItems directly, so the adapter's rows must line up one-to-one
        // with that list.
        PictureItem currentItem = quizActivity.searchItems.get(position);
        dialog.cancel();

        pendingTarget = new Target()
        {
            @Override
            public void onBitmapFailed(Drawable drawable) {
                // A later click may already have replaced pendingTarget with a newer load;
                // clearing only when it is still this target keeps the newer one referenced.
                if (pendingTarget == this) pendingTarget = null;
            }

            @Override
            public void onPrepareLoad(Drawable drawable)
            {
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
            {
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                // Quality 100 asks for the highest JPEG quality. currentIndex is read here, when
                // the load completes, not when the item was clicked.
                String encodedImage = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100, bs, 0);
                
                // If option 3 was the correct answer, correct is rewritten with the same image
                // string so the two still match. The row is matched by question text and title.
                if(quizActivity.option3Values[FruitQuizActivity.currentIndex].equals(quizActivity.correctAnswers[FruitQuizActivity.currentIndex]))
                {
                    quizActivity.database.execSQL("update quizzz set opt3=? "
                            + "where  question=? and title=?", new Object[]{encodedImage, quizActivity.questions[FruitQuizActivity.currentIndex], quizActivity.topic});

                    quizActivity.database.execSQL("update quizzz set correct=? "
                            + "where  question=? and title=?", new Object[]{encodedImage, quizActivity.questions[FruitQuizActivity.currentIndex], quizActivity.topic});
                }
                else
                {
                    quizActivity.database.execSQL("update quizzz set opt3=? "
                            + "where  question=? and title=?", new Object[]{encodedImage, quizActivity.questions[FruitQuizActivity.currentIndex], quizActivity.topic});
                }

                quizActivity.option3Image.setImageBitmap(bitmap);
                // Same guard as in onBitmapFailed, so a finished older load never drops the
                // reference to a newer pending one.
                if (pendingTarget == this) pendingTarget = null;
            }


        };
        Picasso.with(quizActivity).load(currentItem.imageUrl).into(pendingTarget);

    }
}
