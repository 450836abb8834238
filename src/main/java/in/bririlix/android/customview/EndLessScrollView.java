/*
 * A NestedScrollView that passes each scroll change on to one optional ScrollListener. The
 * superclass handles the change first.
 */
package in.bririlix.android.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import app.common.ScrollListener;

public class EndLessScrollView extends NestedScrollView {

    public ScrollListener scrollListener = null;

    public EndLessScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(
            int scrollX,
            int scrollY,
            int oldScrollX,
            int oldScrollY
    ) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);

        // Reading the field once means the null check and the call use the same listener. With
        // none set, scrolling happens without any callback.
        ScrollListener listener = scrollListener;
        if (listener != null) {
            listener.onScrollChanged(this, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    public void setScrollViewListener(ScrollListener listener) {
        scrollListener = listener;
    }
}
