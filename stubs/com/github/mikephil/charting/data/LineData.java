// Stand-in for MPAndroidChart 3.0.x LineData (not served): called members only.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<LineDataSet> mDataSets = new ArrayList<>();

    public LineData() {
    }

    /**
     * Unlike the library, this tracks no min/max bounds; the chart scans the entries on each draw.
     */
    public void addDataSet(LineDataSet d) {
        if (d != null) {
            mDataSets.add(d);
        }
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public LineDataSet getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }
}
