package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the about screen (fragment_about_app): the app name and the version text.
 */
public abstract class BaseWebsiteBinding extends ViewDataBinding {

    protected String mName;
    protected String mWebsite;

    public BaseWebsiteBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public String getName() {
        return mName;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public abstract void setName(String name);

    public abstract void setWebsite(String website);
}
