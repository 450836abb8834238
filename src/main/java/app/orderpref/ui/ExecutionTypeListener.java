/*
 * Radio listener that copies the execution type checked in a group into the shared
 * AppState.userSettings. It maps the checked button back to its string by the button's child
 * position in the options list it was built with.
 */
package app.orderpref.ui;

import android.widget.RadioGroup;

import app.config.AppState;

import in.bririlix.android.model.UserSettings;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ExecutionTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final ArrayList options;

    public ExecutionTypeListener(ArrayList ordersList) {
        this.options = ordersList;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Relies on the group's children matching the order of options. For example, the third
        // child maps to options[2].
        int checkedPos = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
        AppState state = AppState.INSTANCE;
        UserSettings settings = AppState.userSettings;
        // With no settings loaded, the choice is not stored.
        if (settings != null) {
            Object option = this.options.get(checkedPos);
            Intrinsics.checkNotNullExpressionValue(option, "ordersList[checkedPos]");
            settings.setExecution_type((String) option);
        }

    }
}
