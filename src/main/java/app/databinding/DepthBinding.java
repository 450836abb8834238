package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a row with buyer and seller texts.
 */
public abstract class DepthBinding extends ViewDataBinding {

    public final AppCompatTextView buyerPrice;
    public final AppCompatTextView buyerQty;
    public final AppCompatTextView buyers;
    public final AppCompatTextView sellerPrice;
    public final AppCompatTextView sellerQty;
    public final AppCompatTextView sellers;

    /**
     * Each side runs price, quantity, then count. All six are AppCompatTextView, so a reordering
     * still compiles and swaps the displayed columns.
     */
    public DepthBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView buyerPrice
            , AppCompatTextView buyerQty
            , AppCompatTextView buyers
            , AppCompatTextView sellerPrice
            , AppCompatTextView sellerQty
            , AppCompatTextView sellers) {
        super(bindingComponent, root, localFieldCount);
        this.buyerPrice = buyerPrice;
        this.buyerQty = buyerQty;
        this.buyers = buyers;
        this.sellerPrice = sellerPrice;
        this.sellerQty = sellerQty;
        this.sellers = sellers;
    }
}
