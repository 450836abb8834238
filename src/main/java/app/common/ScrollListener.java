/*
 * Callback for scroll changes of an EndLessScrollView, with new and old offsets.
 */
package app.common;

import in.bririlix.android.customview.EndLessScrollView;

public interface ScrollListener {

    void onScrollChanged(EndLessScrollView scrollView, int x, int y, int oldX, int oldY);

}
