/*
 * Static helpers that pair Kotlin's null checks with common calls. Four of them first run an
 * Intrinsics check, which throws a NullPointerException carrying the given name or expression text
 * when its value is null, then return the plain call's result.
 */
package lib.util.text.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Code sequences that many call sites share, written once.
 */
public final class BytesHelper {
    private BytesHelper() {
    }

    /**
     * Java string concatenation, so a null value appears as "null".
     */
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
        // With a 10, b 4, fraction 0.5 and c 1 the result is 4.
        return (a - b) * fraction + c;
    }

    public static <T extends ViewDataBinding> T inflateBinding(LayoutInflater checked, String name, LayoutInflater inflater,
                                                              int layoutId, ViewGroup parent, boolean attachToParent,
                                                              String expression) {
        // Only checked is tested, under the given parameter name; inflater is passed to
        // DataBindingUtil as it is.
        Intrinsics.checkNotNullParameter(checked, name);
        T binding = DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
        Intrinsics.checkNotNullExpressionValue(binding, expression);
        return binding;
    }

    /**
     * value is only checked; the builder returned is always empty.
     */
    public static StringBuilder newBuilder(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return new StringBuilder();
    }

    public static String formatDecimal(String pattern, double value) {
        // A new DecimalFormat per call in the default locale: with pattern "0.00" in a US locale
        // 3.14159 gives "3.14".
        return new DecimalFormat(pattern).format(value);
    }

    /** A rectangle with the given corner radii; the caller sets its colour. */
    public static GradientDrawable gradientDrawable(String color, String colorName, float[] radii, String radiiName,
                                                    int unused, float[] cornerRadii) {
        // color and radii are only checked; the corners come from cornerRadii, which
        // GradientDrawable reads as four x, y radius pairs from the top-left corner clockwise.
        Intrinsics.checkNotNullParameter(color, colorName);
        Intrinsics.checkNotNullParameter(radii, radiiName);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(cornerRadii);
        return drawable;
    }
}
