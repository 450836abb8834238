package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * label is null until a subclass's setLabel runs, and setLabel may pass null.
 */
public abstract class LabelBindingBase extends ViewDataBinding {
    public String label;

    public LabelBindingBase(@Nullable Object bindingComponent, View root, int localFieldCount
           ) {
        super( bindingComponent, root, localFieldCount);
    }

    public abstract void setLabel(@Nullable String label);

}
