/*
 * An empty ViewModel for the drawer, holding no state and no methods.
 */
package app.drawer;

import androidx.lifecycle.ViewModel;

public final class DrawerViewModel extends ViewModel {}
