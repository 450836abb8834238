package app.ui.mpin.keypad;

import android.content.Context;

import r.q.r_2;
import r.q.z_2;

import y.o.c.h;

public final class PinViewModel extends z_2 {

    public final Context context;

    public final r_2<String> pinData;

    public PinViewModel(final Context context) {
        h.e(context, "context");
        this.context = context;
        this.pinData = new r_2();
    }
}
