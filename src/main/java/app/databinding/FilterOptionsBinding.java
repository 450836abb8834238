/*
 * Abstract binding base for a filter-options layout. It holds selected and active as boxed
 * Booleans along with the radio group, and subclasses decide how setSelected and setActive update
 * the views. The getIs/setIs pairs are aliases: they read the fields directly but route writes
 * through the abstract setters. For getIsSelected or getIsActive to return a new value, the
 * subclass setter must store it in the field.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FilterOptionsBinding extends ViewDataBinding {

    /**
     * Boxed, so null stays distinct from false until a setter assigns a value.
     */
    public Boolean selected;
    public Boolean active;
    public final RadioGroup radioGroup;

    public FilterOptionsBinding(Object obj, View view, int activeButton, AppCompatImageView arrow,
                                RadioButton selectedButton, RadioButton unselectedButton,
                                RecyclerView checkBoxesList, Spinner spinner, ProgressBar progressBar,
                                SwipeRefreshLayout swipeToRefresh, CheckBox checkBox,
                                AppCompatTextView activeView, AppCompatTextView inActiveView,
                                RadioGroup radioGroup, AppCompatTextView titleView) {
        // activeButton is forwarded as ViewDataBinding's local field count. Of the views passed,
        // only radioGroup is assigned here.
        super(obj, view, activeButton);
        this.radioGroup = radioGroup;
    }

    public Boolean getIsSelected() {
        return selected;
    }

    public void setIsSelected(Boolean isSelected) {
        setSelected(isSelected);
    }

    public Boolean getIsActive() {
        return active;
    }

    public void setIsActive(Boolean isActive) {
        setActive(isActive);
    }

    public abstract void setSelected(Boolean selected);
    public abstract void setActive(Boolean active);
}
