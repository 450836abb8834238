/*
 * Applies computed P&L and percentage-change values to a Position bound at construction. It puts
 * that object back at its fixed index in the held list, posts the list to AppState, and notifies
 * the adapter.
 */
package app.portfolio.position;

import in.bririlix.android.model.Position;

import java.util.ArrayList;
import java.util.List;

import app.common.IntListener;
import app.common.PriceListUpdateListener;
import app.config.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class PositionPnlUpdater implements PriceListUpdateListener {
    public final Position position;

    /**
     * A raw ArrayList that becomes AppState's positions value on every update.
     */
    public final ArrayList positions;

    public final int index;

    public final IntListener adapterNotifier;

    public PositionPnlUpdater(Position position2, ArrayList positions2, int i, IntListener intListener) {
        this.position = position2;
        this.positions = positions2;
        this.index = i;
        this.adapterNotifier = intListener;
    }

    @Override
    public void onPriceListUpdated(List<Double> list, int i) {
        Intrinsics.checkNotNullParameter(list, "values");
        // A NaN P&L is stored as 0.0. For example, [NaN, -2.0] gives a P&L of 0.0 and a change of
        // -2.0.
        this.position.setCalculatedPnL(Double.isNaN(list.get(0).doubleValue()) ? 0.0d : list.get(0).doubleValue());
        this.position.setCalculatedPChange(Double.isNaN(list.get(1).doubleValue()) ? 0.0d : list.get(1).doubleValue());
        this.positions.set(this.index, this.position);
        // postValue allows a background caller; the posted list replaces the previous value.
        AppState.positions.postValue(this.positions);
        this.adapterNotifier.onIndexSelected(this.index);
    }
}
