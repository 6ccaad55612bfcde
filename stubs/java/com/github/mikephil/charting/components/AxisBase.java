// Stand-in for MPAndroidChart's AxisBase (not served on Maven Central): an axis and, when set, its
// fixed range.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    protected boolean customAxisMin;
    protected boolean customAxisMax;
    protected float axisMinimum;
    protected float axisMaximum;

    public void setDrawGridLines(boolean enabled) {
        // The charts draw no grid lines.
    }

    public void setDrawAxisLine(boolean enabled) {
        // The charts draw no axis lines.
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return customAxisMax;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
