package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the fund details screen (fragment_fund_details). Its views are found by id; the only
 * variable is showZeroBalance.
 */
public abstract class FundsBaseBinding extends ViewDataBinding {

    protected Boolean mShowZeroBalance;

    public FundsBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public Boolean getShowZeroBalance() {
        return mShowZeroBalance;
    }

    public abstract void setShowZeroBalance(Boolean showZeroBalance);
}
