package lib.util.text.helper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Code sequences that many call sites share, written once.
 */
public final class BytesHelper {
    private BytesHelper() {
    }

    public static String concat(String text, Object value) {
        return text + value;
    }

    /** The LiveData's value; throws a NullPointerException naming expression when it is null. */
    public static <T> T requireValue(LiveData<T> liveData, String expression) {
        T value = liveData.getValue();
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }

    /** (a - b) * fraction + c */
    public static float lerp(float a, float b, float fraction, float c) {
        return (a - b) * fraction + c;
    }

    public static <T extends ViewDataBinding> T inflateBinding(LayoutInflater checked, String name, LayoutInflater inflater,
                                                              int layoutId, ViewGroup parent, boolean attachToParent,
                                                              String expression) {
        Intrinsics.checkNotNullParameter(checked, name);
        T binding = DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
        Intrinsics.checkNotNullExpressionValue(binding, expression);
        return binding;
    }
}
