/*
 * ViewModel that only holds a Context; the constructor throws on null, so the field is never null.
 */
package app.viewmodel.base;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * class to create live view model with context
 */
public final class ContextViewModel extends ViewModel {
    public final Context context;

    public ContextViewModel(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
