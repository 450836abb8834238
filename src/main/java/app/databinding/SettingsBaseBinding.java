/*
 * Declares the views shared by settings bindings, a title text and an enabled switch, taken from
 * the constructor arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final Switch enabledSwitch;

    /**
     * Views come in by position: biometricStatus, titleText, mPinStatus, enabledSwitch,
     * twoFaTypesSpinner; a subclass must pass them in this order, since two Switch parameters sit
     * in between.
     */
    public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Switch biometricStatus, AppCompatTextView titleText, Switch mPinStatus, Switch enabledSwitch,
                               Spinner twoFaTypesSpinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.enabledSwitch = enabledSwitch;
    }
}
