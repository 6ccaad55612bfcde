// Stand-in for MPAndroidChart's ColorTemplate (not served on Maven Central): a ready set of bar colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 40, 80), Color.rgb(250, 110, 10), Color.rgb(240, 200, 0),
            Color.rgb(100, 150, 30), Color.rgb(170, 100, 50)
    };
}
