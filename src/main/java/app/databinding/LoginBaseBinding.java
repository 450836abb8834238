package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the unblock-user form (fragment_unblock_user). Its fields are found by id; loading is
 * true while a request runs.
 */
public abstract class LoginBaseBinding extends ViewDataBinding {

    protected Boolean mLoading;

    public LoginBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public Boolean getLoading() {
        return mLoading;
    }

    public abstract void setLoading(Boolean loading);
}
