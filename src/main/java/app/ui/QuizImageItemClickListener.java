/*
 * Handles a tap in FruitQuizActivity's image result dialog. It closes the dialog and loads the
 * chosen picture's URL with Picasso. The bitmap is encoded as JPEG at quality 100 through
 * BitmapEncoder and stored as opt2 of the current question in quizzz. When option 2 is the correct
 * answer, it is stored as correct too. Finally the bitmap is shown in option2Image.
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

public class QuizImageItemClickListener implements AdapterView.OnItemClickListener {
    public final FruitQuizActivity host;
    public final Dialog dialog;
    // Picasso keeps only a weak reference to its target, so the pending one is held here.
    private static Target pendingTarget;

    public QuizImageItemClickListener(FruitQuizActivity activity, Dialog dlg) {
        this.host = activity;
        this.dialog = dlg;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int index, long id) {
        // The tapped position indexes host.searchItems, so that list must be in the same order as
        // the dialog's adapter.
        PictureItem picture = this.host.searchItems.get(index);
        this.dialog.cancel();
        // The target is assigned to the static field in the same expression that hands it to
        // Picasso, so it stays reachable until a callback runs. A later tap replaces it.
        Picasso.with(host)
                .load(picture.imageUrl)
                .into(pendingTarget = new Target() {
                    @Override
                    public void onPrepareLoad(Drawable errorDrawable) {
                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                        // Clears the field only if it still holds this target, so a failing older
                        // load cannot drop a newer pending one.
                        if (pendingTarget == this) pendingTarget = null;
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom source) {
                        // The same identity check as on failure, for the success path.
                        if (pendingTarget == this) pendingTarget = null;
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        String encoded = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100, outputStream, 0);
                        // The row is chosen when the image arrives, using currentIndex at that
                        // moment. If the user moved to another question meanwhile, that question's
                        // row is updated.
                        if (host.option2Values[FruitQuizActivity.currentIndex].equals(host.correctAnswers[FruitQuizActivity.currentIndex])) {
                            // The row is matched by question text and title.
                            host.database.execSQL("update quizzz set opt2=? where  question=? and title=?",
                                    new Object[]{encoded, host.questions[FruitQuizActivity.currentIndex], host.topic});
                            // correct is rewritten with the same encoded value, so it keeps
                            // matching opt2 after the option changes.
                            host.database.execSQL("update quizzz set correct=? where  question=? and title=?",
                                    new Object[]{encoded, host.questions[FruitQuizActivity.currentIndex], host.topic});
                        } else {
                            host.database.execSQL("update quizzz set opt2=? where  question=? and title=?",
                                    new Object[]{encoded, host.questions[FruitQuizActivity.currentIndex], host.topic});
                        }
                        // Picasso calls target methods on the main thread, so the view is set
                        // directly.
                        host.option2Image.setImageBitmap(bitmap);
                    }
                });
    }
}
