// Stand-in for MPAndroidChart's ChartTouchListener (not served on Maven Central): the gesture a chart
// reports to its OnChartGestureListener as a touch starts and ends (the stand-in charts tell NONE).
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE
    }
}
