/*
 * Converts a value in a TypedValue unit to pixels using the activity's display metrics, for
 * example 16 dp at density 2 gives 32.
 */
package app.ui;

import android.util.TypedValue;

import zw.co.gotronicsafrica.bursys.MULTIPLE_33;

public final class DisplayUtils2 {

    public static float applyDimension(MULTIPLE_33 activity, int unit, float value) {
        return TypedValue.applyDimension(unit, value, activity.getResources().getDisplayMetrics());
    }

}
