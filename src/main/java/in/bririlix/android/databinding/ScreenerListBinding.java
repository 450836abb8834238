/*
 * Abstract data-binding base for one screener row. The four text views are final fields set once
 * by the constructor. getScreenerItem returns the protected field, null until assigned, and
 * setScreenerItem is left abstract for a concrete subclass.
 */
package in.bririlix.android.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.ScreenerItem;

/**
 * Base of a screener list row (layout_screener_list): the four texts the adapter fills, plus the
 * bound screener item.
 */
public abstract class ScreenerListBinding extends ViewDataBinding {

    public final AppCompatTextView change;
    public final AppCompatTextView pChange;
    public final AppCompatTextView quantity;
    public final AppCompatTextView variablePercent;

    protected ScreenerItem mScreenerItem;

    public ScreenerListBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView change, AppCompatTextView pChange, AppCompatTextView quantity,
            AppCompatTextView variablePercent) {
        super(bindingComponent, root, localFieldCount);
        this.change = change;
        this.pChange = pChange;
        this.quantity = quantity;
        this.variablePercent = variablePercent;
    }

    public ScreenerItem getScreenerItem() {
        return mScreenerItem;
    }

    public abstract void setScreenerItem(ScreenerItem screenerItem);
}
