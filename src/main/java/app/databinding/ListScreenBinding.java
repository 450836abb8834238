/*
 * Abstract binding for a list screen that holds a title string; getTitle reads it and subclasses
 * supply setTitle, so how the title reaches a view is decided there.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ListScreenBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass's setTitle assigns it.
   */
  protected String mTitle;

  public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ProgressBar progress, RecyclerView recyclerView,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(String title);

}
