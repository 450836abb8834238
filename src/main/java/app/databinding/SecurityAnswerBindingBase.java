/*
 * Abstract base that holds the ForgotPasswordData variable and the answer edit text;
 * SecurityAnswerBinding implements setData by storing the value and scheduling a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.ForgotPasswordData;

public abstract class SecurityAnswerBindingBase extends ViewDataBinding {
    /**
     * Protected so the subclass can both replace it in setData and read it in executeBindings;
     * getData returns null when nothing has been stored.
     */
    protected ForgotPasswordData data;
    @NonNull
    public final AppCompatEditText answerField;

    public SecurityAnswerBindingBase(@Nullable Object bindingComponent, View root, int localFieldCount
        , AppCompatEditText answerField) {
        super( bindingComponent, root, localFieldCount);
        // Stored after the ViewDataBinding constructor has run, since super must come first.
        this.answerField = answerField;
    }

    @Nullable
    public ForgotPasswordData getData() {
        return data;
    }

    public abstract void setData(@Nullable ForgotPasswordData data);

}
