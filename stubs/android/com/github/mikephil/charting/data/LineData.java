// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData (MPAndroidChart is not served here):
// the data sets of a line chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void notifyDataChanged() {
        for (LineDataSet set : dataSets) {
            set.notifyDataSetChanged();
        }
    }

    /** The stand-in draws no value labels. */
    public void setValueTextSize(float size) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
