package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Order;

/**
 * The view fields are final and assigned once, in parameter order, so a subclass must pass its
 * views in exactly this order. order, orderSide and exchangeOrderId are written by the subclass
 * setters and may be null.
 */
public abstract class OrderItemBindingBase extends ViewDataBinding {
    public Order order;
    @NonNull
    public final AppCompatTextView symbolText;
    @NonNull
    public final AppCompatTextView quantityText;
    @NonNull
    public final AppCompatTextView typeText;
    @NonNull
    public final AppCompatTextView exchangeOrderIdText;
    @NonNull
    public final AppCompatImageView statusIcon;
    public String orderSide;
    public String exchangeOrderId;
    @NonNull
    public final AppCompatTextView orderSideText;

    public OrderItemBindingBase(@Nullable Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView symbolText, AppCompatTextView quantityText, AppCompatTextView typeText
        , AppCompatTextView exchangeOrderIdText, AppCompatImageView statusIcon
        , AppCompatTextView orderSideText) {
        super( bindingComponent, root, localFieldCount);
        this.symbolText = symbolText;
        this.quantityText = quantityText;
        this.typeText = typeText;
        this.exchangeOrderIdText = exchangeOrderIdText;
        this.statusIcon = statusIcon;
        this.orderSideText = orderSideText;
    }

    public abstract void setOrder(@Nullable Order order);
    public abstract void setOrderSide(@Nullable String orderSide);
    public abstract void setExchangeOrderId(@Nullable String exchangeOrderId);

}
