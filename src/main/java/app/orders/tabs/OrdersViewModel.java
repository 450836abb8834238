package app.orders.tabs;

import r.q.z_2;

/**
 * Declares nothing of its own; all behaviour comes from z_2.
 */
public final class OrdersViewModel extends z_2 {
}
