/*
 * Abstract binding base that holds a market watch row's edit icon, title text view and root layout
 * as public final fields, and also exposes the first two through getters.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MarketWatchItemBinding extends ViewDataBinding {

    public final AppCompatImageView editButton;
    public final AppCompatTextView marketWatchView;
    public final RelativeLayout rootLayout;

    /**
     * i is forwarded as ViewDataBinding's local field count. marketWatch is stored as
     * marketWatchView, and the other two views keep their names.
     */
    public MarketWatchItemBinding(Object obj, View view, int i, AppCompatImageView editButton,
                                  AppCompatTextView marketWatch, RelativeLayout rootLayout) {
        super(obj, view, i);
        this.editButton = editButton;
        this.marketWatchView = marketWatch;
        this.rootLayout = rootLayout;
    }

    /**
     * getEdit and getMarketWatch return the same objects as editButton and marketWatchView.
     */
    public AppCompatImageView getEdit() {
        return editButton;
    }

    public AppCompatTextView getMarketWatch() {
        return marketWatchView;
    }
}
