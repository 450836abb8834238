package in.bririlix.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.main.dashboard.MainViewModel;

/**
 * Base of the main screen (activity_main). Its views are found by id; the only variable is the
 * navigation view model.
 */
public abstract class MainBaseBinding extends ViewDataBinding {

    protected MainViewModel mNavigation;

    public MainBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public MainViewModel getNavigation() {
        return mNavigation;
    }

    public abstract void setNavigation(MainViewModel navigation);
}
