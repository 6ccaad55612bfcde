/*
 * Converts a size in any TypedValue unit to pixels using the activity's display metrics; for
 * example, 16 dp at density 2.0 gives 32.0.
 */
package app.ui;

import android.util.TypedValue;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES;

public final class DimensionUtil {
    public static float convertDimension(MULTIPLE_22_PICTURES activity, int unit, float value) {
        float result = TypedValue.applyDimension(unit, value,
                activity.getResources().getDisplayMetrics());
        return result;
    }
}
