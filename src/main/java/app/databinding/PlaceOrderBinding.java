package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Disable;
import in.bririlix.android.model.OrderRequest;

/**
 * Order form base. Keeps each of the six steppable inputs with its minus and plus icons, plus
 * priceTitle. The labels, radio groups, switch, send button and progress bar are accepted but not
 * stored.
 */
public abstract class PlaceOrderBinding extends ViewDataBinding {

    /**
     * Fields come in groups of three, input then minus then plus, for quantity, price, trigger,
     * disclose, trailing, target and limit.
     */
    public final androidx.appcompat.widget.AppCompatEditText quantityInput;
    public final androidx.appcompat.widget.AppCompatImageView quantityMinus;
    public final androidx.appcompat.widget.AppCompatImageView quantityPlus;
    public final androidx.appcompat.widget.AppCompatEditText priceInput;
    public final androidx.appcompat.widget.AppCompatImageView priceMinus;
    public final androidx.appcompat.widget.AppCompatImageView pricePlus;
    public final androidx.appcompat.widget.AppCompatTextView priceTitle;
    public final androidx.appcompat.widget.AppCompatEditText triggerInput;
    public final androidx.appcompat.widget.AppCompatImageView triggerMinus;
    public final androidx.appcompat.widget.AppCompatImageView triggerPlus;
    public final androidx.appcompat.widget.AppCompatEditText discloseInput;
    public final androidx.appcompat.widget.AppCompatImageView discloseMinus;
    public final androidx.appcompat.widget.AppCompatImageView disclosePlus;
    public final androidx.appcompat.widget.AppCompatEditText trailingInput;
    public final androidx.appcompat.widget.AppCompatImageView trailingMinus;
    public final androidx.appcompat.widget.AppCompatImageView trailingPlus;
    public final androidx.appcompat.widget.AppCompatEditText targetInput;
    public final androidx.appcompat.widget.AppCompatImageView targetMinus;
    public final androidx.appcompat.widget.AppCompatImageView targetPlus;
    public final androidx.appcompat.widget.AppCompatEditText limitInput;
    public final androidx.appcompat.widget.AppCompatImageView limitMinus;
    public final androidx.appcompat.widget.AppCompatImageView limitPlus;
    /**
     * These four state fields are written only through the abstract setters below; the subclass
     * decides how they reach the views.
     */
    public in.bririlix.android.model.Disable disable;
    public in.bririlix.android.model.OrderRequest orderRequest;
    public Boolean validFlag;
    public Boolean enabledFlag;

    /**
     * Forty-one views follow localFieldCount, all positional. Many neighbours share a type, such
     * as the EditText and two ImageViews of each group, so passing them in the wrong order still
     * compiles and binds the wrong view.
     */
    public PlaceOrderBinding(Object bindingComponent, View root, int localFieldCount,
                                AppCompatTextView priceText, AppCompatTextView qtyText, AppCompatImageView buysellIcon, AppCompatTextView orderText, LinearLayout detailLayout, AppCompatEditText quantityInput, AppCompatImageView quantityMinus, AppCompatImageView quantityPlus, AppCompatTextView quantityText, RadioGroup type, AppCompatTextView validText, LinearLayout validLayout, AppCompatButton send, AppCompatTextView dislcoseText, SwitchCompat disableSwitch, RadioGroup buysellGroup, RadioGroup productGroup, AppCompatEditText priceInput, AppCompatImageView priceMinus, AppCompatImageView pricePlus, AppCompatTextView priceTitle, RadioGroup validGroup, ProgressBar priceProgress, AppCompatEditText triggerInput, AppCompatImageView triggerMinus, AppCompatImageView triggerPlus, AppCompatTextView triggerText, AppCompatEditText discloseInput, AppCompatImageView discloseMinus, AppCompatImageView disclosePlus, AppCompatTextView dislcoseQty, AppCompatEditText trailingInput, AppCompatImageView trailingMinus, AppCompatImageView trailingPlus, AppCompatEditText targetInput, AppCompatImageView targetMinus, AppCompatImageView targetPlus, AppCompatEditText limitInput, AppCompatImageView limitMinus, AppCompatImageView limitPlus, RadioGroup exchange
                                ) {
        super(bindingComponent, root, localFieldCount);
        // Only 22 of the 41 views are kept; the rest exist only as constructor arguments.
        this.quantityInput = quantityInput;
        this.quantityMinus = quantityMinus;
        this.quantityPlus = quantityPlus;
        this.priceInput = priceInput;
        this.priceMinus = priceMinus;
        this.pricePlus = pricePlus;
        this.priceTitle = priceTitle;
        this.triggerInput = triggerInput;
        this.triggerMinus = triggerMinus;
        this.triggerPlus = triggerPlus;
        this.discloseInput = discloseInput;
        this.discloseMinus = discloseMinus;
        this.disclosePlus = disclosePlus;
        this.trailingInput = trailingInput;
        this.trailingMinus = trailingMinus;
        this.trailingPlus = trailingPlus;
        this.targetInput = targetInput;
        this.targetMinus = targetMinus;
        this.targetPlus = targetPlus;
        this.limitInput = limitInput;
        this.limitMinus = limitMinus;
        this.limitPlus = limitPlus;
    }
    public abstract void setDisable(Disable Disable);
    public abstract void setOrderRequest(OrderRequest OrderRequest);
    public abstract void setValidFlag(Boolean ValidFlag);
    public abstract void setEnabledFlag(Boolean EnabledFlag);
    /**
     * Label has no field in this class; the implementing subclass must hold it.
     */
    public abstract void setLabel(String Label);

}
