package app.ui;

import android.graphics.Bitmap;

/**
 * One picture handed to a text detector: the bitmap to read and its metadata (size and rotation
 * in quarter turns). The size is taken from the bitmap when one is given; callers that set the
 * bitmap later fill the metadata themselves.
 */
public class Frame {

    /** Width, height and rotation of the picture. */
    public static class Metadata {
        public int width;
        public int height;
        /** Clockwise quarter turns (0 to 3) needed to show the picture upright. */
        public int rotation;
    }

    public Bitmap bitmap;
    public final Metadata metadata = new Metadata();

    public Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            metadata.width = bitmap.getWidth();
            metadata.height = bitmap.getHeight();
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Metadata getMetadata() {
        return metadata;
    }
}
