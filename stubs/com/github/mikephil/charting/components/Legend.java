// Stand-in for MPAndroidChart 3.0.x Legend (not served): drawn by LineChart as one label per data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
