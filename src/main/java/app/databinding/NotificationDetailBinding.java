/*
 * Shows a Message's title and body in two text views. The constructor maps four view slots, passes
 * the timestamp view to MessageBinding and requests a full first pass. setMessage stores the
 * message, sets bit 0x1 and requests a rebind. executeBindings then copies the texts out when bit
 * 0x1 or the full-pass bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Message;

public class NotificationDetailBinding extends MessageBinding  {

    /**
     * Only the timestamp is listed, at slot 3; slots 0 to 2 are read as the root layout, the title
     * view and the message view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timestamp, 3);
    }

    /**
     * Bits: 0x1 message, 0x2 everything; the constructor and invalidateAll both set 0x2.
     */
    public long mDirtyFlags = -1L;


    public final AppCompatTextView messageText2;
    public final AppCompatTextView titleText;
    public final CoordinatorLayout rootLayout;
    public NotificationDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The four slots cover indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private NotificationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.messageText2 = (AppCompatTextView) bindings[2];
        this.messageText2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this){
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = null;
        String message = null;
        Message message1 = this.message;

        // A null message leaves both title and message null, and the views are still written
        // below, so earlier texts do not stay on screen.
        if((dirtyFlags & 0x3L) != 0 && message1 != null) {
            title = message1.getTitle();
            message = message1.getMessage();
        }

        // The write tests the mask separately from the read, so the null-message case still
        // reaches the views.
        if((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleText, title);
            TextViewBindingAdapter.setText(messageText2, message);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 59 is the id that setMessage passes to notifyPropertyChanged; a value that is not a
        // Message fails the cast.
        if (59 == variableId) {
            setMessage((Message) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setMessage(Message message) {
        this.message = message;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        this.requestRebind();
    }
}
