package app.ui;

import android.content.Context;

/**
 * Converts value in a TypedValue unit to pixels; the same as DimensionUtils.dpToPx.
 */
public final class DimensionHelper {

    public static float dpToPixels(Context context, int complexUnit, float value) {
        return DimensionUtils.dpToPx(context, complexUnit, value);
    }
}
