/*
 * Holds the navigation view model for the main activity layout without binding it to any view.
 * setNavigation, or setVariable with id 36, stores it in mNavigation, ORs bit 0x1 and requests a
 * rebind. executeBindings only clears the flags under the lock. hasPendingBindings stays true from
 * construction until the first pass, because the constructor leaves bit 0x2 set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.dashboard.MainViewModel;
import in.bririlix.android.databinding.MainBaseBinding;

/**
 * activity_main. No view of the layout reads navigation, so a pass only clears the flags.
 */
public class MainBinding extends MainBaseBinding {

    // 0x1 navigation, 0x2 initial pass
    public long mDirtyFlags = -1L;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        // Count 1 reserves only slot 0 for the root, and no id map is given, so no child views are
        // captured.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setNavigation(MainViewModel navigation) {
        this.mNavigation = navigation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (36 == variableId) {
            // An object of any other type passed under id 36 makes this cast throw
            // ClassCastException before anything is stored.
            setNavigation((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
