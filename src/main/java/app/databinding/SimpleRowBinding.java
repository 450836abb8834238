/*
 * Abstract row binding that keeps the row's root layout and its title text view. The subtitle and
 * value views it is given are not stored, and it holds no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleRowBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final android.widget.RelativeLayout rootLayout;

    public SimpleRowBinding(Object bindingComponent, View root, int localFieldCount,
                               RelativeLayout rootLayout, AppCompatTextView subtitle, AppCompatTextView titleView, AppCompatTextView value
                               ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
}
