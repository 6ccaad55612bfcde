/*
 * Handles a tap on a picture search result. It closes the dialog and downloads the chosen image
 * with Picasso. On success it stores the encoded image in the quizzz table for the current
 * question and shows it in option3Image. The static pendingTarget holds the one in-flight Target
 * between the tap and Picasso's callback. The current question comes from the static
 * MULTIPLE_2_PICTURES.questionIndex.
 */
package app.ui;

import static app.ui.BitmapEncoder.bitmapEncoderSingleton;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

import app.ui.PictureItem;
import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;

public class PictureChoiceItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * activity
     */
    public final MULTIPLE_2_PICTURES activity;

    /**
     * dialog
     */
    public final Dialog dialog;

    // Picasso keeps only a weak reference to its target, so the pending one is held here.
    private static Target pendingTarget;

    /**
     * PictureChoiceItemClickListener
     * @param steelActivity activity
     * @param steelDialog   dialog
     */
    public PictureChoiceItemClickListener(final MULTIPLE_2_PICTURES steelActivity, final Dialog steelDialog) {     
        this.activity = steelActivity;
        this.dialog = steelDialog;
    }

    /**
     * onItemClick
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // position indexes searchResults directly, so the adapter must list items in the same
        // order as that list.
        final PictureItem url = this.activity.searchResults.get(position);
     
        // The dialog is closed before the download starts, so it is gone whether the load later
        // succeeds or fails.
        this.dialog.cancel();

        // now finally get the image
        Picasso.with(activity).load(url.imageUrl).into(pendingTarget = new Target()
        {
            @Override
            public void onBitmapFailed(final Drawable placeHolder) {
                // The identity check matters after a second tap has replaced pendingTarget: the
                // older target's callback must not clear the newer one.
                if (pendingTarget == this) pendingTarget = null;
            }

            @Override
            public void onPrepareLoad(final Drawable placeHolder) {
            }

            @Override
            public void onBitmapLoaded(final Bitmap imageBitmap, final Picasso.LoadedFrom from) {
                if (pendingTarget == this) pendingTarget = null;
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 stores the option image at full JPEG quality.
                final String reverserEncodedByteArray = bitmapEncoderSingleton.encodeToBase64(imageBitmap, Bitmap.CompressFormat.JPEG, 100, stream, 0);

       
                // When option 2's text equals the correct answer, the correct column is replaced
                // with the same image, so the two still match. The row is matched by question text
                // and title.
                if (activity.option2Values[MULTIPLE_2_PICTURES.questionIndex].equals(activity.correctAnswers[MULTIPLE_2_PICTURES.questionIndex]))
                   { 
                    // The WHERE clause matches on question text and topic title, so every row with
                    // that text under that title is updated, not just one.
                    activity.database.execSQL("update quizzz set opt2=? where  question=? and title=?", new Object[]{reverserEncodedByteArray, activity.questions[MULTIPLE_2_PICTURES.questionIndex], activity.topicName});
                    activity.database.execSQL("update quizzz set correct=? where  question=? and title=?", new Object[]{reverserEncodedByteArray, activity.questions[MULTIPLE_2_PICTURES.questionIndex], activity.topicName});
                  }
                else
                  activity.database.execSQL("update quizzz set opt2=? where  question=? and title=?", new Object[]{reverserEncodedByteArray, activity.questions[MULTIPLE_2_PICTURES.questionIndex], activity.topicName});

         
                // The view gets the downloaded bitmap itself rather than a decode of the stored
                // string.
                activity.option3Image.setImageBitmap(imageBitmap);

     
                // 280 is given in dip units. At a screen density of 2.0 that is 560 px, and it is
                // used for both height and width so the view is square.
                final int max = (int) DimensionUtils.convertDimension(activity, TypedValue.COMPLEX_UNIT_DIP, 280.0F);
                activity.option3Image.getLayoutParams().height = max;
                activity.option3Image.getLayoutParams().width = max;
                // Changing LayoutParams fields in place does not by itself start a layout pass, so
                // requestLayout is needed for the new size to show.
                activity.option3Image.requestLayout();
            }
        });
 
       

    }
}
