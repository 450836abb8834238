/*
 * Casts both elements to Trade and passes their trade times to CoroutineUtils.compareValues with b
 * ahead of a, which inverts the ascending order.
 */
package app.orders.trades;

import app.common.CoroutineUtils;

import in.bririlix.android.model.Trade;

import java.util.Comparator;

// Orders trades by trade time, newest first
public final class TradeTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return CoroutineUtils.compareValues(((Trade) b).getTrade_time(), ((Trade) a).getTrade_time());
    }
}
