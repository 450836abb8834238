/*
 * Abstract binding base for a watch list screen. It keeps the container layout and a title text
 * view, along with text and visible values that getters read and abstract setters write.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WatchListBaseBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final AppCompatTextView titleView;
    protected String text;
    /**
     * Boxed, so it stays null until setVisible is called.
     */
    protected Boolean visible;

    /**
     * progress is forwarded as ViewDataBinding's local field count. The textView argument is
     * stored as titleView.
     */
    public WatchListBaseBinding(Object obj, View view, int progress,
                                RecyclerView marketWatches,LinearLayout container,
                                ProgressBar progressBar, RelativeLayout saveLayout,
                                View searchBar, AppCompatTextView textView) {
        super(obj, view, progress);
        this.container = container;
        this.titleView = textView;
    }

    public String getText() {
        return text;
    }

    public Boolean getVisible() {
        return visible;
    }

    public abstract void setText(String text);
    public abstract void setVisible(Boolean visible);
}
