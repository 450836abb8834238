/*
 * Writes a freshly computed P&L and percentage change into the AppState positions entry at the
 * index given with each callback. It then posts the list back and notifies the adapter of that
 * row. A value of NaN in either slot is stored as 0.0.
 */
package app.portfolio.position;

import in.bririlix.android.model.Position;

import java.util.ArrayList;
import java.util.List;

import app.common.IntListener;
import app.common.PriceListUpdateListener;
import app.config.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class PnlUpdateCallback implements PriceListUpdateListener {
    public final IntListener adapterNotifier;

    public PnlUpdateCallback(IntListener intListener) {
        this.adapterNotifier = intListener;
    }

    @Override
    public void onPriceListUpdated(List<Double> list, int i) {
        Intrinsics.checkNotNullParameter(list, "values");
        ArrayList<Position> arrayList = AppState.positions.getValue();
        if (arrayList != null) {
            // Element 0 is the P&L. For example, [NaN, 3.2] stores a P&L of 0.0 and a change of
            // 3.2.
            arrayList.get(i).setCalculatedPnL(Double.isNaN(list.get(0).doubleValue()) ? 0.0d : list.get(0).doubleValue());
            arrayList.get(i).setCalculatedPChange(Double.isNaN(list.get(1).doubleValue()) ? 0.0d : list.get(1).doubleValue());
        }
        // postValue makes the update usable from a background thread. The list is posted whether
        // or not it was null.
        AppState.positions.postValue(arrayList);
        // The notifier receives the row index that was updated.
        this.adapterNotifier.onIndexSelected(i);
    }
}
