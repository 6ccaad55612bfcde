/*
 * Converts a value in any TypedValue unit to pixels using the activity's display metrics; e.g. 10
 * in the dip unit at density 2.0 gives 20.0 px.
 */
package app.ui;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22;

public final class DimensionUtils2 {
    public static float dpToPx(MULTIPLE_22 activity, int complexUnit, float value) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(complexUnit, value, metrics);
    }
}
