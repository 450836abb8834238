package app.ui.mpin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.rudra.mudra.R;

import r.n.c.a;
import r.n.c.d;
import r.n.c.q_2;
import r.q.z_2;

import y.o.c.h;

public final class FragmentLoader extends z_2 {

    public FragmentLoader(final Context context) {
        h.e(context, "context");
    }

    public final void showFragmentIfAbsent(final d activity, final Fragment fragment, final String tag) {
        h.e(activity, "activity");
        h.e(fragment, "fragment");
        h.e(tag, "tag");

        if (activity.p().I(tag) == null) {
            final q_2 fragmentManager = activity.p();
            h.d(fragmentManager, "activity.supportFragmentManager");
            final a transaction = new a(fragmentManager);
            h.d(transaction, "fragmentManager.beginTransaction()");
            transaction.h(R.id.frameLayout, fragment, tag, 2);
            transaction.f();
        }
    }
}
