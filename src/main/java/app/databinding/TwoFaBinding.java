/*
 * Base binding for a screen with an input field, a reset label and a list view, which a subclass
 * passes in and this class keeps. It also holds a Boolean visibility flag and title and subtitle
 * strings. The constructor also receives an app bar, a progress bar and a reset layout, but stores
 * none of them. The three values are read through getters and written only through abstract
 * setters that a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class TwoFaBinding extends ViewDataBinding {
    public final AppCompatEditText inputField;
    public final AppCompatTextView resetLabel;
    public final RecyclerView listView;
    /**
     * A null value unboxes to false in TwoFaBindingImpl, which leaves the three views visible.
     */
    protected Boolean visible;
    protected String title;
    protected String subtitle;

    public TwoFaBinding(Object obj, View view, int i, AppBarLayout appBarLayout,
                        AppCompatEditText inputField, AppCompatTextView resetLabel,
                        ProgressBar progressBar, RecyclerView listView, RelativeLayout resetLayout) {
        super(obj, view, i);
        this.inputField = inputField;
        this.resetLabel = resetLabel;
        this.listView = listView;
    }

    public Boolean getVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public abstract void setVisible(Boolean visible);

    public abstract void setSubtitle(String s);

    public abstract void setTitle(String s);


}
