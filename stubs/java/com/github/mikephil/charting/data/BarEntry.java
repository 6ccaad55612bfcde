// Stand-in for MPAndroidChart's BarEntry (not served on Maven Central): one bar, its position and value.
package com.github.mikephil.charting.data;

public class BarEntry {

    private final float x;
    private float y;

    /** One bar at position x with value y. */
    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** One bar with value val at the x-index xIndex (the library's older form). */
    public BarEntry(float val, int xIndex) {
        this.x = xIndex;
        this.y = val;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
