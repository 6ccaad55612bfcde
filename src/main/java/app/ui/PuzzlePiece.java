package app.ui;

import android.graphics.Bitmap;

/**
 * One piece of a picture puzzle: its part of the picture, where it lies now, and where it
 * belongs (its home). placed becomes true once it has been dropped on its home.
 */
public class PuzzlePiece {
    public Bitmap bitmap;
    public int x;
    public int y;
    public int homeX;
    public int homeY;
    public boolean placed;

    public PuzzlePiece(Bitmap bitmap, int x, int y, int homeX, int homeY) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.homeX = homeX;
        this.homeY = homeY;
    }
}
