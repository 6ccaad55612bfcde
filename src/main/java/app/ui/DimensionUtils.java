/*
 * Static helpers that convert a value in a TypedValue unit to pixels with the display metrics of
 * an activity or context.
 */
package app.ui;

import android.util.TypedValue;

import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;

public final class DimensionUtils {

    /**
     * Takes the unit constant in i and the value in presetIndex; with COMPLEX_UNIT_DIP and 8 it
     * returns 8 times the display density.
     */
    public static float convertDimension(MULTIPLE_2_PICTURES activity,int i,float presetIndex) {
        return TypedValue.applyDimension(
                i,
                presetIndex,
                activity.getResources().getDisplayMetrics()
        );
    }

    /** Converts value in unit complexUnit (a TypedValue.COMPLEX_UNIT_* constant) to pixels. */
    public static float dpToPx(android.content.Context context, int complexUnit, float value) {
        return TypedValue.applyDimension(complexUnit, value, context.getResources().getDisplayMetrics());
    }
}
