package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Message;

/**
 * Base of an admin message row (layout_admin_message): the message's title and text, and the
 * timestamp the adapter fills.
 */
public abstract class MessageBinding extends ViewDataBinding {

    public final AppCompatTextView timestamp;

    protected Message message;

    public MessageBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView timestamp) {
        super(bindingComponent, root, localFieldCount);
        this.timestamp = timestamp;
    }

    public Message getMessage() {
        return message;
    }

    public abstract void setMessage(Message message);
}
