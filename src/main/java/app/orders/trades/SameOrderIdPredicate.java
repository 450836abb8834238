/*
 * Raw Predicate that casts each tested element to Trade and matches when its oms_order_id equals
 * the stored trade's through Intrinsics.areEqual, so two null ids also match; TradesFragment
 * passes it to removeIf.
 */
package app.orders.trades;

import in.bririlix.android.model.Trade;

import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class SameOrderIdPredicate<T> implements Predicate {
    public final Trade trade;

    @Override
    public boolean test(Object o) {
        Trade x = (Trade) o;
        return Intrinsics.areEqual(x.getOms_order_id(), trade.getOms_order_id());
    }

    public SameOrderIdPredicate(Trade trade) {
        this.trade = trade;
    }
}
