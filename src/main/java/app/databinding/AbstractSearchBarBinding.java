/*
 * Declares a search-bar binding base whose constructor takes seven views but keeps none of them,
 * passing only the binding component, root view and local field count to ViewDataBinding, so a
 * subclass that needs any of these views has to store its own reference.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractSearchBarBinding extends ViewDataBinding {

    public AbstractSearchBarBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                    final AppBarLayout appBar,
                                    final RelativeLayout backButton,
                                    final AppCompatEditText editText,
                                    final AppCompatEditText editText0,
                                    final AppCompatEditText editText1,
                                    final ProgressBar loadingBar,
                                    final AppCompatTextView searchTextView) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
