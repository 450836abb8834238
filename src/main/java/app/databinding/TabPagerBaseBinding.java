/*
 * Holds the TabLayout and ViewPager of a tabbed screen as final fields, set once from the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBaseBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;

  /**
   * A subclass passes the tab layout first and the view pager second.
   */
  public TabPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
