/*
 * Reports a changed Position with its adapter position, and says whether selection is allowed.
 */
package app.common;

import in.bririlix.android.model.Position;

public interface PositionListener {

    void onPositionChanged(Position position, int adapterPosition);

    boolean isSelectable();

}
