// Stand-in for MPAndroidChart's BarData (not served on Maven Central): the data sets a bar chart draws,
// the labels of the bar positions, and the bars' width as a share of one position.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<String> xLabels;
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.xLabels = new ArrayList<String>();
        this.dataSets = new ArrayList<BarDataSet>(Arrays.asList(dataSets));
    }

    /** The library's older form: the labels of the x positions, then the data sets. */
    public BarData(List<String> xVals, BarDataSet... dataSets) {
        this.xLabels = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = new ArrayList<BarDataSet>(Arrays.asList(dataSets));
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
