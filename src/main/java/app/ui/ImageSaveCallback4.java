package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.QUESTIONS_EDIT;

/**
 * Picasso target that stores each loaded picture as a quality-100 JPEG in base64 on the quizzz row
 * whose opt1 equals the current question text, then moves on. Picasso keeps only a weak reference
 * to a Target, so QUESTIONS_EDIT's picasso field holds each one until its load ends.
 */
public class ImageSaveCallback4 implements Target {
    public final ApiResponseListener holder;

    public ImageSaveCallback4(ApiResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    /**
     * A failed load neither advances questionIndex nor requests another picture, so the chain
     * stops here.
     */
    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
        String base64 = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100, bitmapStream, 0);

        SQLiteDatabase db = holder.activity.database;
        // bound arguments so quotes in the question text cannot break the statement
        db.execSQL("update quizzz set picture=? where opt1=?",
                new Object[]{base64, holder.activity.questionTexts[holder.activity.questionIndex]});

        SharedPreferences.Editor editor = holder.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("IMAGE_ON", "NO");
        editor.commit();

        // after six pictures, or the last question when there are fewer, go back to the editor,
        // otherwise fetch the next one
        QUESTIONS_EDIT generator = holder.activity;
        if (++generator.questionIndex >= 6 || generator.questionIndex >= generator.questionTexts.length) {
            Intent intent = new Intent(holder.activity, QUESTIONS_EDIT.class);
            holder.activity.startActivity(intent);
            // Reset after the editor starts, so the next run begins from the first question.
            holder.activity.questionIndex = 0;
        } else {
            QUESTIONS_EDIT.requestSmallImageGeneration(generator);
        }
    }
}
