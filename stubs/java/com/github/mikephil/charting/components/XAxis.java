// Stand-in for MPAndroidChart's XAxis (not served on Maven Central): the axis of the bars' positions.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
