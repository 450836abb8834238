/*
 * Shows a fragment in the activity's frameLayout container unless a fragment with the same tag is
 * already attached, so repeated calls for one screen do not stack copies. It keeps no state; the
 * constructor only checks that its context is non-null.
 */
package app.ui.mpin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.rudra.mudra.R;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentLoader extends ViewModel {

    public FragmentLoader(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void showFragmentIfAbsent(final FragmentActivity activity, final Fragment fragment, final String tag) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(tag, "tag");

        // The tag lookup is the guard: calling this twice with the same tag commits one
        // transaction, and the second call leaves the attached instance untouched.
        if (activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
            // replace removes whatever fragment currently sits in frameLayout before adding this
            // one under the tag.
            transaction.replace(R.id.frameLayout, fragment, tag);
            transaction.commit();

        }
    }
}
