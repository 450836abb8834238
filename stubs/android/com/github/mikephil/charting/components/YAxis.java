// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (MPAndroidChart is not served here).
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
}
