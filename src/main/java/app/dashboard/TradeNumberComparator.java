/*
 * Orders trades in reverse trade-number order by comparing the second argument's number against
 * the first's; anything that is not a Trade fails the cast.
 */
package app.dashboard;

import app.common.CoroutineUtils;

import in.bririlix.android.model.Trade;

import java.util.Comparator;

public final class TradeNumberComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return CoroutineUtils.compareValues(((Trade) second).getTrade_number(), ((Trade) first).getTrade_number());
    }
}
