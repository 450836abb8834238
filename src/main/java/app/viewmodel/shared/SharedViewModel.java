/*
 * Empty ViewModel with no fields or methods of its own.
 */
package app.viewmodel.shared;

import androidx.lifecycle.ViewModel;

public final class SharedViewModel extends ViewModel {
}
