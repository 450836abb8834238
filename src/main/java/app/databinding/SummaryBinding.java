/*
 * Abstract binding for a summary row built from two LinearLayouts and nine text views, each stored
 * once as a final field in constructor order. Nine getters expose the text views in that same
 * order under call, put and strike names. The two layouts are reached only through their fields,
 * and there are no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {

    public final LinearLayout headerLayout;
    public final AppCompatTextView nameText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView changeText;
    public final AppCompatTextView extraText;
    public final LinearLayout bodyLayout;
    public final AppCompatTextView labelText;
    public final AppCompatTextView amountText;
    public final AppCompatTextView countText;
    public final AppCompatTextView totalText;
    public final AppCompatTextView footerText;

    /**
     * Arguments are stored one to one in order, so the constructor's argument order fixes which
     * view each getter returns.
     */
    public SummaryBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout headerLayout
            , AppCompatTextView nameText
            , AppCompatTextView valueText
            , AppCompatTextView changeText
            , AppCompatTextView extraText
            , LinearLayout bodyLayout
            , AppCompatTextView labelText
            , AppCompatTextView amountText
            , AppCompatTextView countText
            , AppCompatTextView totalText
            , AppCompatTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.valueText = valueText;
        this.changeText = changeText;
        this.extraText = extraText;
        this.bodyLayout = bodyLayout;
        this.labelText = labelText;
        this.amountText = amountText;
        this.countText = countText;
        this.totalText = totalText;
        this.footerText = footerText;
    }

    /**
     * The four call getters return, in order, the four text views that follow headerLayout.
     */
    public AppCompatTextView getCallClose() {
        return nameText;
    }

    public AppCompatTextView getCallLtp() {
        return valueText;
    }

    public AppCompatTextView getCallOIChange() {
        return changeText;
    }

    public AppCompatTextView getCalltOI() {
        return extraText;
    }

    /**
     * The four put getters return, in order, the four text views that follow bodyLayout.
     */
    public AppCompatTextView getPutClose() {
        return labelText;
    }

    public AppCompatTextView getPutLtp() {
        return amountText;
    }

    public AppCompatTextView getPutOI() {
        return countText;
    }

    public AppCompatTextView getPutOIChange() {
        return totalText;
    }

    /**
     * getStrike returns footerText, the last constructor argument.
     */
    public AppCompatTextView getStrike() {
        return footerText;
    }
}
