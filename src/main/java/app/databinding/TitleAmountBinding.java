/*
 * Abstract binding for a title-and-amount row that keeps the amount and title text views and
 * exposes them through getAmount and getTitle; the LinearLayout passed as parent is not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleAmountBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView amountView;
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    public TitleAmountBinding(Object bindingComponent, View root, int localFieldCount,
                                 AppCompatTextView amountView, LinearLayout parent, AppCompatTextView titleView
                                 ) {
        super(bindingComponent, root, localFieldCount);
        this.amountView = amountView;
        this.titleView = titleView;
    }

    /**
     * Returns the view itself, not its text.
     */
    public AppCompatTextView getAmount() {
        return amountView;
    }

    public AppCompatTextView getTitle() {
        return titleView;
    }
}
