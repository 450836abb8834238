package in.bririlix.android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Pager that ignores all touch input, so pages change only through code such as setCurrentItem.
 */
public class CustomViewPager extends ViewPager {
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swap the pager's internal scroller for one with a fixed duration
        try {
            // Replaces the pager's private field mScroller. If that field is absent, the exception is
            // caught and the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(
                    this,
                    new FixedSpeedScroller(getContext())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scroller that finishes any page change in 1 ms, so switches look instant.
     */
    public class FixedSpeedScroller extends Scroller {
        public FixedSpeedScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, 1);
        }
    }
}
