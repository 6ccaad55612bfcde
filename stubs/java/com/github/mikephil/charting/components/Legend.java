// Stand-in for MPAndroidChart's Legend (not served on Maven Central): the data sets' colour key.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
