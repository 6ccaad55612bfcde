/*
 * Fills one quiz list row's thumbnail from the WorkItem's extra string, using the owning
 * QuizListAdapter's context for assets and display metrics. The value is first tried as a file
 * name under the app's images/ assets. When opening fails, the value is treated either as a short
 * default marker or as Base64 image data. On every path the thumbnail is resized to a square
 * before the image is set: 1 dp for the default image and 580 dp for real pictures.
 */
package app.ui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

import zw.co.gotronicsafrica.studsys66666.R;

public class ImageLoadTask implements Runnable {
    public final QuizListAdapter owner;
    public final WorkItem item;
    public final QuizListAdapter.ItemViewHolder holder;

    public ImageLoadTask(QuizListAdapter owner, WorkItem item, QuizListAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void run() {
        AssetManager assets = this.owner.context.getAssets();

        try {
            // Opening the asset decides the route: any IOException here, such as a missing file,
            // skips the rest of this block and goes to the fallback.
            InputStream stream = assets.open("images/" + item.extra);
            if (item.extra.equals("download.jpg")) {
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is converted from dp to
                // pixels; for example, 580 dp on a density-2.0 screen gives 1160 pixels.
                int size = (int)TypedValue.applyDimension(1, (float)1, this.owner.context.getResources().getDisplayMetrics());
                holder.thumbnailView.getLayoutParams().height = size;
                holder.thumbnailView.getLayoutParams().width = size;
                holder.thumbnailView.requestLayout();
            } else {
                int size = (int)TypedValue.applyDimension(1, (float)580, this.owner.context.getResources().getDisplayMetrics());
                holder.thumbnailView.getLayoutParams().height = size;
                holder.thumbnailView.getLayoutParams().width = size;
                holder.thumbnailView.requestLayout();
            }

            // If BitmapFactory cannot decode the stream it returns a null bitmap, which clears the
            // view's image.
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            holder.thumbnailView.setImageBitmap(bitmap);
        } catch (IOException e) {
            // Not an asset: short values fall back to the default image, longer ones are Base64 image data
            if (item.extra.length() < 40) {
                int size = (int)TypedValue.applyDimension(1, (float)1, this.owner.context.getResources().getDisplayMetrics());
                holder.thumbnailView.getLayoutParams().height = size;
                holder.thumbnailView.getLayoutParams().width = size;
                holder.thumbnailView.requestLayout();
                holder.thumbnailView.setBackgroundResource(R.drawable.download);
            } else {
                int size = (int)TypedValue.applyDimension(1, (float)580, this.owner.context.getResources().getDisplayMetrics());
                holder.thumbnailView.getLayoutParams().height = size;
                holder.thumbnailView.getLayoutParams().width = size;
                holder.thumbnailView.requestLayout();
                // Base64.decode throws IllegalArgumentException on malformed input, and nothing in
                // this method catches it.
                byte[] imageBytes = Base64.decode(item.extra, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                holder.thumbnailView.setImageBitmap(bitmap);
            }
        }

    }
}
