/*
 * Stores a freshly computed MTM and percentage change into one entry of the shared positions list
 * in AppState. It then republishes that list and reports which row changed. The row index arrives
 * with each callback, so one instance can serve every row.
 */
package app.portfolio.position;

import in.bririlix.android.model.Position;

import java.util.ArrayList;
import java.util.List;

import app.common.DoubleListListener;
import app.common.IntListener;
import app.config.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class MtmUpdateCallback implements DoubleListListener {
    public final IntListener adapterNotifier;

    public MtmUpdateCallback(IntListener intListener) {
        this.adapterNotifier = intListener;
    }

    @Override
    public void onPricesChanged(List<Double> list, int i) {
        Intrinsics.checkNotNullParameter(list, "values");
        // The values list needs at least two elements, and i must be a valid index into the
        // positions list, or get() throws.
        ArrayList<Position> arrayList = AppState.positions.getValue();
        if (arrayList != null) {
            // NaN results are stored as zero
            arrayList.get(i).setCalculateMtm(Double.isNaN(list.get(0).doubleValue()) ? 0.0d : list.get(0).doubleValue());
            // Element 1 is the percentage change and follows the same rule. For example, [12.5,
            // NaN] stores an MTM of 12.5 and a change of 0.0.
            arrayList.get(i).setCalculatedPChange(Double.isNaN(list.get(1).doubleValue()) ? 0.0d : list.get(1).doubleValue());
        }
        // postValue lets this run off the main thread; observers receive the list later on the
        // main thread. It is posted even when getValue() returned null.
        AppState.positions.postValue(arrayList);
        // The adapter is told the same row index i that was just written.
        this.adapterNotifier.onIndexSelected(i);
    }
}
