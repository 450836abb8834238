/*
 * Declares the sheet's views and the four values shared by its binding subclasses. Each public
 * setter under the sheet's name forwards to an abstract setter under a different field name. Each
 * public getter returns the field named after that abstract setter, so the name pairs are crossed,
 * for example mtmChecked with selectAllChecked and pnlChecked with mtmRadioChecked. Subclasses
 * supply the four abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the e-DIS / e-Pledge sheet (dialog_edic). The sheet sets its variables under its own
 * names: mtmChecked (pledging: the e-Pledge heading), selectAllFlag (the select-all box),
 * pnlChecked (a non-empty list: the select-all row shows) and filter (the selection count).
 */
public abstract class OrderOptionsBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final CheckBox selectAllBox;
    public final LinearLayout containerLayout;

    protected Boolean selectAllChecked;
    protected Boolean mtmRadioChecked;
    protected Boolean pnlRadioChecked;
    protected String filterText;

    /**
     * Of the views passed in, only titleText, globalCheckbox (kept as selectAllBox) and
     * containerLayout are stored in fields.
     */
    public OrderOptionsBinding(Object bindingComponent, View root, int localFieldCount,
                               AppCompatTextView titleText, RecyclerView edisList, CheckBox globalCheckbox,
                               LinearLayout containerLayout, ProgressBar progressBar, Button submitTPin) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.selectAllBox = globalCheckbox;
        this.containerLayout = containerLayout;
    }

    /**
     * Returns selectAllChecked, the field named after setSelectAllChecked, which setMtmChecked
     * calls.
     */
    public Boolean getMtmChecked() {
        return selectAllChecked;
    }

    public void setMtmChecked(Boolean mtmChecked) {
        setSelectAllChecked(mtmChecked);
    }

    /**
     * Reads pnlRadioChecked, which pairs with setPnlRadioChecked, the target of setSelectAllFlag.
     */
    public Boolean getSelectAllFlag() {
        return pnlRadioChecked;
    }

    public void setSelectAllFlag(Boolean selectAllFlag) {
        setPnlRadioChecked(selectAllFlag);
    }

    /**
     * Reads mtmRadioChecked, which pairs with setMtmRadioChecked, the setter that setPnlChecked
     * calls.
     */
    public Boolean getPnlChecked() {
        return mtmRadioChecked;
    }

    public void setPnlChecked(Boolean pnlChecked) {
        setMtmRadioChecked(pnlChecked);
    }

    public String getFilter() {
        return filterText;
    }

    public void setFilter(String filter) {
        setFilterText(filter);
    }

    public abstract void setSelectAllChecked(Boolean selectAllChecked);

    public abstract void setMtmRadioChecked(Boolean mtmRadioChecked);

    public abstract void setPnlRadioChecked(Boolean pnlRadioChecked);

    public abstract void setFilterText(String filterText);
}
