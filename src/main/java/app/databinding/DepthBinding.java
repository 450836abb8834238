/*
 * Abstract binding for a market-depth row with three text views for the buy side (price, quantity,
 * buyers) and three for the sell side. The subclass finds the views and passes them in. The
 * constructor stores each one in a final field, and the getters return them unchanged. No bound
 * variables are declared here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DepthBinding extends ViewDataBinding {

    public final AppCompatTextView buyerPriceText;
    public final AppCompatTextView buyerQtyText;
    public final AppCompatTextView buyersText;
    public final AppCompatTextView sellerPriceText;
    public final AppCompatTextView sellerQtyText;
    public final AppCompatTextView sellersText;

    /**
     * Arguments arrive in buy-then-sell order and are stored one to one. All six share one type,
     * so swapping two arguments would bind the wrong view without any error.
     */
    public DepthBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView buyerPrice
            , AppCompatTextView buyerQty
            , AppCompatTextView buyers
            , AppCompatTextView sellerPrice
            , AppCompatTextView sellerQty
            , AppCompatTextView sellers) {
        super(bindingComponent, root, localFieldCount);
        this.buyerPriceText = buyerPrice;
        this.buyerQtyText = buyerQty;
        this.buyersText = buyers;
        this.sellerPriceText = sellerPrice;
        this.sellerQtyText = sellerQty;
        this.sellersText = sellers;
    }

    public AppCompatTextView getBuyerPrice() {
        return buyerPriceText;
    }

    public AppCompatTextView getBuyerQty() {
        return buyerQtyText;
    }

    public AppCompatTextView getBuyers() {
        return buyersText;
    }

    public AppCompatTextView getSellerPrice() {
        return sellerPriceText;
    }

    public AppCompatTextView getSellerQty() {
        return sellerQtyText;
    }

    public AppCompatTextView getSellers() {
        return sellersText;
    }
}
