package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * mLabel is null until a subclass's setLabel runs, and setLabel may pass null.
 */
public abstract class LabelBindingBase extends ViewDataBinding {
    protected String mLabel;

    public LabelBindingBase(@Nullable Object bindingComponent, View root, int localFieldCount
           ) {
        super( bindingComponent, root, localFieldCount);
    }

    public String getLabel() {
        return mLabel;
    }

    public abstract void setLabel(@Nullable String label);

}
