/*
 * Item-click handler for a picture search list. It closes the dialog and loads the tapped result's
 * URL with Picasso. When the image loads, it stores it as base64 JPEG text in the quizzz table as
 * option 2 of the current question, and shows it in the option 2 view. The single static target is
 * shared by every instance, so a later tap replaces the holder of an earlier pending load.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;

import java.io.ByteArrayOutputStream;

import app.ui.PictureItem;
import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;

public class ImagePickItemClickListener implements AdapterView.OnItemClickListener {

    public final MULTIPLE_3_PICTURES p;
    public final Dialog dialog;

    // Picasso keeps only a weak reference to its target, so the pending one is held here.
    private static com.squareup.picasso.Target pendingTarget;

    public ImagePickItemClickListener(MULTIPLE_3_PICTURES p, Dialog dialog) {
        this.p = p;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes searchResults directly, so that list must still match what the
        // adapter shows.
        PictureItem item = p.searchResults.get(position);
        dialog.cancel();

        com.squareup.picasso.Picasso.with(p)
                .load(item.imageUrl)
                .into(pendingTarget = new com.squareup.picasso.Target() {

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
                        // The holder is cleared only if no newer tap has replaced it, so a late
                        // callback cannot drop a newer pending target.
                        if (pendingTarget == this) pendingTarget = null;
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        String encoded = BitmapEncoder.encodeToBase64(
                                bitmap,
                                Bitmap.CompressFormat.JPEG,
                                100,
                                baos,
                                Base64.DEFAULT
                        );

                        // The index is read when the image arrives, not when the item was tapped.
                        // The row updated is therefore the question that is current at load time.
                        int idx = MULTIPLE_3_PICTURES.currentIndex;

                        // If option 2 was the correct answer, correct is rewritten too, so it
                        // still equals opt2. The row is matched on question text and title.
                        if (p.option2Picture[idx].equals(p.correctOptions[idx])) {
                            p.database.execSQL(
                                    "update quizzz set opt2=? where  question=? and title=?",
                                    new Object[]{encoded, p.questions[idx], p.topicName}
                            );
                            p.database.execSQL(
                                    "update quizzz set correct=? where  question=? and title=?",
                                    new Object[]{encoded, p.questions[idx], p.topicName}
                            );
                        } else {
                            p.database.execSQL(
                                    "update quizzz set opt2=? where  question=? and title=?",
                                    new Object[]{encoded, p.questions[idx], p.topicName}
                            );
                        }

                        // The view shows the decoded bitmap itself, not the quality-100 JPEG that
                        // was stored.
                        p.option2Image.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // On failure nothing is written and the option view is left as it was.
                        if (pendingTarget == this) pendingTarget = null;
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {}
                });
    }
}
