package app.orders.tabs;

import androidx.lifecycle.ViewModel;

/**
 * Declares nothing of its own; all behaviour comes from ViewModel.
 */
public final class OrdersViewModel extends ViewModel {
}
