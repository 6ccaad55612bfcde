package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

/**
 * Holds two bitmap slots, each starting as a 1x1 RGB_565 placeholder filled with its slot colour.
 */
public class TileBitmapHolder {
    public Bitmap mainBitmap;
    public Bitmap secondBitmap;
    public boolean dirty;       // set once a bitmap has been assigned
    public int primaryFill = Color.WHITE;   // fill for mainBitmap
    public int secondaryFill = Color.WHITE; // fill for secondBitmap

    public TileBitmapHolder() {
        // Start with 1x1 placeholder bitmaps
        mainBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        mainBitmap.eraseColor(primaryFill);

        secondBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        secondBitmap.eraseColor(secondaryFill);

        dirty = false;
    }

    /**
     * Get the fill color for the given slot.
     *
     * @param quality 1 selects the secondary fill, anything else the primary fill
     * @return Color fill for the bitmap
     */
    public int colorFor(int quality) {
        if (quality != 1) {
            return primaryFill;
        }
        return secondaryFill;
    }

    /**
     * Create a bitmap with the next power-of-two dimensions from the input bitmap.
     * Sets the supplied RectF to the fraction of the original bitmap within the power-of-two bitmap.
     *
     * @param src Source bitmap
     * @param fraction Output RectF for mapping original content into tile
     * @return Bitmap with power-of-two dimensions
     */
    public final Bitmap padToPowerOfTwo(Bitmap src, RectF fraction) {
        int width = src.getWidth();
        int height = src.getHeight();

        int newWidth = nextPowerOfTwo(width);
        int newHeight = nextPowerOfTwo(height);

        // The new bitmap uses the source's config. The source is drawn at the top-left, and the
        // rest stays as createBitmap left it.
        Bitmap padded = Bitmap.createBitmap(newWidth, newHeight, src.getConfig());
        Canvas canvas = new Canvas(padded);
        canvas.drawBitmap(src, 0, 0, null);

        // Set fraction of the original content within the padded bitmap
        float left = 0f;
        float top = 0f;
        float right = (float) width / newWidth;
        float bottom = (float) height / newHeight;
        fraction.set(left, top, right, bottom);

        return padded;
    }

    /**
     * Calculate the next power of two greater than or equal to n.
     */
    public final int nextPowerOfTwo(int n) {
        // Subtracting one first keeps exact powers: 8 becomes 7, then smears to 7, and returns 8.
        // 5 becomes 4, smears to 7, and returns 8. n = 0 returns 0, and n above 2^30 overflows.
        n--;
        n |= n >> 1;
        n |= n >> 2;
        n |= n >> 4;
        n |= n >> 8;
        n |= n >> 16;
        n |= n >> 32;
        return n + 1;
    }

    /**
     * Set a bitmap for a slot, recycling the one it replaces unless the other slot still holds it.
     *
     * @param bitmap Bitmap to assign
     * @param quality 1 = second bitmap, 2 = main bitmap, 3 = both
     */
    public void setBitmap(Bitmap bitmap, int quality) {
        switch (quality) {
            case 1:
                if (secondBitmap != null && secondBitmap != mainBitmap) secondBitmap.recycle();
                secondBitmap = bitmap;
                break;
            case 2:
                if (mainBitmap != null && mainBitmap != secondBitmap) mainBitmap.recycle();
                mainBitmap = bitmap;
                break;
            // After this case both slots refer to the same Bitmap object.
            case 3:
                if (secondBitmap != null) secondBitmap.recycle();
                if (mainBitmap != null) mainBitmap.recycle();
                mainBitmap = bitmap;
                secondBitmap = bitmap;
                break;
        }
        // Set for any quality value, including ones that matched no case and changed nothing.
        dirty = true;
    }

    /**
     * Recycle the bitmaps, replace them with 1x1 placeholders and clear the dirty flag.
     */
    public void reset() {
        // The old bitmaps are recycled before being replaced, so callers must not keep using them
        // after reset().
        if (secondBitmap != null) secondBitmap.recycle();
        secondBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        secondBitmap.eraseColor(secondaryFill);

        if (mainBitmap != null) mainBitmap.recycle();
        mainBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        mainBitmap.eraseColor(primaryFill);

        dirty = false;
    }
}
