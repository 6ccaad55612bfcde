package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_3_IMAGES;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

/**
 * Picasso target that stores each loaded picture against the current prompt and then asks for the
 * next one, six prompts per round.
 */
public class PictureUpdater implements Target {
    public final ImageResponseListener2 owner;

    public PictureUpdater(ImageResponseListener2 owner) {
        this.owner = owner;
        // Picasso keeps its targets only weakly: the screen holds this one until it is called.
        owner.activity.picasso = this;
    }

    @Override
    public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom from) {
        AI_CONTENT_CREATOR_3_IMAGES activity = owner.activity;

        // Encode bitmap as JPEG string
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String encodedImage = BitmapEncoder.encodeToBase64(bm, Bitmap.CompressFormat.JPEG, 100, baos, 0);

        // Update database
        SQLiteDatabase db = activity.database;
        // The row is matched by the prompt at currentIndex and the quiz title, so this must run
        // before the index is incremented below.
        db.execSQL("update quizzz set picture=? where question=? and title=?",
                new Object[]{encodedImage, activity.imagePrompts[activity.currentIndex], activity.quizTitle()});

        // Notify user
        Toast.makeText(activity, "SUCCESSFULLY CHANGED", Toast.LENGTH_LONG).show();

        // Update preferences
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("IMAGE_ON", "NO");
        // commit writes synchronously, so IMAGE_ON is already NO when the next image request or
        // the list screen starts.
        editor.commit();

        // Navigate based on current index
        activity.currentIndex++;
        // After the sixth picture (index 5 becomes 6) the teachers list opens and the index resets
        // to 0; otherwise the next prompt is generated.
        if (activity.currentIndex >= 6) {
            Intent intent = new Intent(activity, MY_LIST2_TEACHERS.class);
            activity.startActivity(intent);
            activity.currentIndex = 0;
        } else {
            AI_CONTENT_CREATOR_3_IMAGES.generateImages(activity);
        }
    }

    /**
     * A failed load leaves currentIndex unchanged and requests nothing further, so the round stops
     * here.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
