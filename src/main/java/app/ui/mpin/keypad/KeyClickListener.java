/*
 * Forwards a keypad key's label and its holder's current adapter position to a StringIntListener,
 * so the listener can act on the key's position.
 */
package app.ui.mpin.keypad;

import android.view.View;

import app.common.StringIntListener;

public final class KeyClickListener implements View.OnClickListener {

    public final KeypadAdapter.KeyViewHolder holder;
    public final StringIntListener listener;
    public final String value;

    public KeyClickListener(KeypadAdapter.KeyViewHolder holder,
                            StringIntListener listener,
                            String value) {
        this.holder = holder;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time rather than bind time, so it reflects the holder's
        // place in the adapter when tapped.
        listener.onNamedIndex(value, holder.getAdapterPosition());
    }
}
