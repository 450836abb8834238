package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of a drawer row (layout_drawer_item): its title, the arrow that opens the submenu and the
 * submenu list, plus the bound title.
 */
public abstract class DrawerItemBinding extends ViewDataBinding {

    public final RecyclerView subMenuRecycler;
    public final AppCompatTextView titleView;
    public final AppCompatImageView viewMore;

    protected String mTitle;

    public DrawerItemBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView subMenuRecycler, AppCompatTextView titleView, AppCompatImageView viewMore) {
        super(bindingComponent, root, localFieldCount);
        this.subMenuRecycler = subMenuRecycler;
        this.titleView = titleView;
        this.viewMore = viewMore;
    }

    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(String title);
}
