/*
 * Matches orders by OMS id against the order given at construction; onOrderReceived passes it to
 * List.removeIf to drop an older copy of an incoming order from the completed and pending lists.
 */
package app.orders.complete;

import in.bririlix.android.model.Order;

import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class OrderIdPredicate<T> implements Predicate {
    public final int mode;
    public final Object order;

    public OrderIdPredicate(int i, Object obj) {
        this.mode = i;
        this.order = obj;
    }

    @Override
    public final boolean test(Object obj) {
        // Modes 0 and 1 run the same comparison; any other mode throws a NullPointerException.
        switch (this.mode) {
            case 0:
                Order order2 = (Order) obj;
                Intrinsics.checkNotNullParameter(order2, "x");
                return Intrinsics.areEqual(order2.getOms_order_id(), ((Order) this.order).getOms_order_id());
            case 1:
                Order order3 = (Order) obj;
                Intrinsics.checkNotNullParameter(order3, "x");
                return Intrinsics.areEqual(order3.getOms_order_id(), ((Order) this.order).getOms_order_id());
            default:
                throw null;
        }
    }
}
