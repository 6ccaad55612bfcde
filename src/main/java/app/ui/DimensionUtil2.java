package app.ui;

import android.util.TypedValue;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES_DATABASE;

// Converts a value in the given TypedValue unit to pixels.
public final class DimensionUtil2 {

    // ── public API ───────────────────────────────────────────────────────────

    public static float convertDimension(
            MULTIPLE_22_PICTURES_DATABASE activity,
            int unit,
            float value
    ) {
        // Uses this activity's display metrics. For example, 16 in COMPLEX_UNIT_DIP at density 2.0
        // gives 32 pixels.
        return TypedValue.applyDimension(
                unit,
                value,
                activity.getResources().getDisplayMetrics());
    }
}
