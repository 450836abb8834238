package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the watchlist screen (fragment_market_watch). It binds no variables; the screen finds
 * its views by id.
 */
public abstract class FabBaseBinding extends ViewDataBinding {

    public FabBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
