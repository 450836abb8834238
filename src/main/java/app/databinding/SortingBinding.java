/*
 * Abstract base for a sorting layout's binding. Its subclass hands it two text views and a
 * RadioGroup, and it declares no variables or accessors of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SortingBinding extends ViewDataBinding {

    public SortingBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView applyText
            , AppCompatTextView cancelText
            , RadioGroup sortingTypes) {
        super(bindingComponent, root, localFieldCount);
    }
}
