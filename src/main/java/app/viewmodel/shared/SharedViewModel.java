package app.viewmodel.shared;

import r.q.z_2;

/**
 * Holds no state of its own and only extends the base view model type.
 */
public final class SharedViewModel extends z_2 {
}
