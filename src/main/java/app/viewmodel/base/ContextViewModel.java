package app.viewmodel.base;

import android.content.Context;

import r.q.z_2;

import y.o.c.Intrinsics;

/**
 * class to create live view model with context
 */
public final class ContextViewModel extends z_2 {
    /**
     * Context passed in at construction; the field is final, so it is never replaced.
     */
    public final Context context;

    public ContextViewModel(Context context) {
        super();
        Intrinsics.e(context, "context");
        this.context = context;
    }
}
