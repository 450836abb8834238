package app.main.portfolio;

import androidx.lifecycle.ViewModel;

/**
 * Declares nothing of its own; all behaviour comes from ViewModel.
 */
public final class PortfolioViewModel extends ViewModel {
}
