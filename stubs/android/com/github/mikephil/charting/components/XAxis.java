// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (MPAndroidChart is not served here).
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
