/*
 * Binds the about-app screen's two strings, name and website, each to its own text view. Each
 * setter stores the value, sets its own dirty bit, raises its change id and asks for a rebind.
 * executeBindings takes and clears the bits under the lock and writes only the views whose own
 * bit, or the initial bit 0x4, is set. Both views are therefore written on the first pass, even
 * while the strings are null.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * fragment_about_app: name into the title text, website into the text under it.
 */
public class WebsiteBinding extends BaseWebsiteBinding {

    public final AppCompatTextView nameText;
    public final AppCompatTextView websiteText;
    // 0x1 name, 0x2 website, 0x4 initial pass
    public long mDirtyFlags = -1L;

    public WebsiteBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is given, so slots 1 and 2 are filled from the layout's binding tags, which
        // the constructor then clears with setTag(null). 3 is the array size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private WebsiteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.nameText = (AppCompatTextView) bindings[1];
        this.nameText.setTag(null);
        this.websiteText = (AppCompatTextView) bindings[2];
        this.websiteText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setName(String name) {
        this.mName = name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 38 and 86 are the ids setVariable matches for name and website.
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public void setWebsite(String website) {
        this.mWebsite = website;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setWebsite alone leaves the flags at 0x2. Since 0x2 & 0x5 is 0, nameText is
        // left alone, while 0x2 & 0x6 is nonzero, so websiteText is written.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, mName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.websiteText, mWebsite);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (38 == variableId) {
            setName((String) variable);
        } else if (86 == variableId) {
            setWebsite((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
