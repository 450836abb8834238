/*
 * Holds the context PinFragment uses for its messages and pinData, the first PIN entry during
 * new-PIN setup; null or empty means no first entry yet, and PinFragment observes it to switch to
 * confirmation.
 */
package app.ui.mpin.keypad;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PinViewModel extends ViewModel {

    public final Context context;

    public final MutableLiveData<String> pinData;

    public PinViewModel(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.pinData = new MutableLiveData();
    }
}
