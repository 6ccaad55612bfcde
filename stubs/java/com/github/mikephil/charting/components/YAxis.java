// Stand-in for MPAndroidChart's YAxis (not served on Maven Central): the axis of the bars' values.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
