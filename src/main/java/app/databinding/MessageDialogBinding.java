/*
 * Binds a message dialog layout that has no variables. mapBindings collects the root, the message
 * view and the two buttons. The private constructor passes the text views up to
 * DialogButtonsBinding and keeps the root here. Once registered on the root, the binding queues
 * one rebind, and executeBindings only resets the flag. hasPendingBindings therefore reports true
 * from construction, or from any invalidateAll, until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

public class MessageDialogBinding extends DialogButtonsBinding {

    /**
     * Maps layout ids to slots: message to 1, negative to 2 and positive to 3. Slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    static {
        viewsWithIds.put(R.id.message, 1);
        viewsWithIds.put(R.id.negative, 2);
        viewsWithIds.put(R.id.positive, 3);
    }

    public MessageDialogBinding(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: the three ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses the same single bit the constructor sets, since this binding has no
            // per-variable bits.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    private MessageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 fill the button1, button2 and button3 parameters in order. As a result,
        // negative becomes negativeButton and positive becomes positiveButton.
        super(
                bindingComponent,
                root,
                0,
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // executeBindings() has no views to write, so this pending bit only makes the first pass clear the
            // flags.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
