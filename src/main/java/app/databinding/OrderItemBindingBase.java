/*
 * Abstract base for an order-row binding: it keeps six views handed over by the subclass and
 * exposes the order, time and exchange order id values through getters. The abstract setters leave
 * storing those values and rebinding to the subclass.
 */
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
 * views in exactly this order. order, time and exchangeOrderId are written by the subclass
 * setters and may be null.
 */
public abstract class OrderItemBindingBase extends ViewDataBinding {
    /**
     * Protected and not final, unlike the views, so a subclass setter can replace it; getOrder
     * returns it unchanged.
     */
    protected Order order;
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
    /**
     * Plain strings that are null until a subclass setter stores them.
     */
    protected String time;
    protected String exchangeOrderId;
    @NonNull
    public final AppCompatTextView orderSideText;

    public OrderItemBindingBase(@Nullable Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView symbolText, AppCompatTextView quantityText, AppCompatTextView typeText
        , AppCompatTextView exchangeOrderIdText, AppCompatImageView statusIcon
        , AppCompatTextView orderSideText) {
        // ViewDataBinding is built first with localFieldCount, the number of observable fields it
        // watches; only then are the six views stored in their final fields.
        super( bindingComponent, root, localFieldCount);
        this.symbolText = symbolText;
        this.quantityText = quantityText;
        this.typeText = typeText;
        this.exchangeOrderIdText = exchangeOrderIdText;
        this.statusIcon = statusIcon;
        this.orderSideText = orderSideText;
    }

    /**
     * Returns null when no order has been stored.
     */
    @Nullable
    public Order getOrder() {
        return order;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    @Nullable
    public String getExchangeOrderId() {
        return exchangeOrderId;
    }

    /**
     * Each setter accepts null, so a caller can clear a value as well as set it.
     */
    public abstract void setOrder(@Nullable Order order);
    public abstract void setTime(@Nullable String time);
    public abstract void setExchangeOrderId(@Nullable String exchangeOrderId);

}
