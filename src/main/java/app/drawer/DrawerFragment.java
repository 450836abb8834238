/*
 * An empty ViewModel with no state or methods of its own.
 */
package app.drawer;

import androidx.lifecycle.ViewModel;

public final class DrawerFragment extends ViewModel {}
