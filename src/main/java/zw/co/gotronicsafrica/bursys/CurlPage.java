package zw.co.gotronicsafrica.bursys;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * What one page of a CurlView shows: a picture or a plain colour for each of its two faces. The
 * right face is the one seen while the page lies on the right; the left (back) face is seen once
 * the page has been turned over to the left.
 */
public class CurlPage {
    public static final int SIDE_RIGHT = 1;
    public static final int SIDE_LEFT = 2;
    public static final int SIDE_BACK = SIDE_LEFT;
    public static final int SIDE_BOTH = SIDE_RIGHT | SIDE_LEFT;

    private Bitmap rightTexture;
    private Bitmap leftTexture;
    private int rightColor = Color.WHITE;
    private int leftColor = Color.WHITE;

    /** Shows the bitmap on the given face or faces; a null bitmap leaves the face's colour. */
    public synchronized void setTexture(Bitmap texture, int side) {
        if ((side & SIDE_RIGHT) != 0) {
            rightTexture = texture;
        }
        if ((side & SIDE_LEFT) != 0) {
            leftTexture = texture;
        }
    }

    /** Colours the given face or faces where no bitmap covers them. */
    public synchronized void setColor(int color, int side) {
        if ((side & SIDE_RIGHT) != 0) {
            rightColor = color;
        }
        if ((side & SIDE_LEFT) != 0) {
            leftColor = color;
        }
    }

    public synchronized Bitmap getTexture(int side) {
        return side == SIDE_LEFT ? leftTexture : rightTexture;
    }

    public synchronized int getColor(int side) {
        return side == SIDE_LEFT ? leftColor : rightColor;
    }
}
