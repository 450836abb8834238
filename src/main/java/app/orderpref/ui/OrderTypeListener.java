/*
 * Radio listener that stores the order type checked in a group into the shared
 * AppState.userSettings. It finds the string by the checked button's child position within the
 * options list it holds.
 */
package app.orderpref.ui;

import android.widget.RadioGroup;

import app.config.AppState;

import in.bririlix.android.model.UserSettings;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final ArrayList options;

    public OrderTypeListener(ArrayList ordersList) {
        options = ordersList;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The group's child order must match options. For example, the second child maps to
        // options[1], which is "MARKET" in the dialog's list.
        int checkedPos = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
        AppState state = AppState.INSTANCE;
        UserSettings settings = AppState.userSettings;
        // Nothing is stored while no settings are loaded.
        if (settings != null) {
            Object option = options.get(checkedPos);
            Intrinsics.checkNotNullExpressionValue(option, "ordersList[checkedPos]");
            settings.setOrder_type((String) option);
        }

    }
}
