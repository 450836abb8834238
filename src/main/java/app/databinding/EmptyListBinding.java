/*
 * Abstract binding for a list screen. It holds an icon, a RelativeLayout container, the emptyText
 * view and a RecyclerView as final fields, plus a nullable Boolean in emptyFlag that
 * getIsExpanded() returns.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyListBinding extends ViewDataBinding {

    public final AppCompatImageView arrowImg;
    public final RelativeLayout container;
    public final AppCompatTextView emptyText;
    public final RecyclerView recyclerView;

    /**
     * Stays null until something assigns it, so callers of getIsExpanded() must handle null.
     */
    public Boolean emptyFlag;

    public EmptyListBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView
            , RelativeLayout rootLayout
            , AppCompatTextView emptyText
            , RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.arrowImg = iconView;
        this.container = rootLayout;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    public AppCompatTextView getOptionChainText() {
        return emptyText;
    }

    public RecyclerView getStrikeList() {
        return recyclerView;
    }

    public Boolean getIsExpanded() {
        return emptyFlag;
    }

    /**
     * Only forwards to setEmpty; any storing of the flag or view update happens in the subclass's
     * setEmpty.
     */
    public void setIsExpanded(Boolean isExpanded) {
        setEmpty(isExpanded);
    }

    public abstract void setEmpty(Boolean emptyFlag);

}
