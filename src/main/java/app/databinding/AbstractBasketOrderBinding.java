/*
 * Declares a binding base for one basket order row: getOrder returns the protected order field, so
 * a subclass's setOrder must assign it, as BasketOrderQtyBinding does before requesting a rebind.
 * Only symbolText is kept from the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.BasketOrder;

public abstract class AbstractBasketOrderBinding extends ViewDataBinding {

    protected BasketOrder order;


    public final AppCompatTextView symbolText;


    public AbstractBasketOrderBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                      final AppCompatTextView symbolText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.symbolText = symbolText;
    }

    public BasketOrder getOrder() {
        return order;
    }

    public abstract void setOrder(final BasketOrder order);

}
