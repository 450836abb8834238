/*
 * Shows an about sheet as a bottom-sheet dialog. onCreateView inflates fragment_about_app through
 * data binding and fills its name and website variables, then onViewCreated wires the website
 * button to open the broker_link string in a custom tab. Views found by id are kept in
 * _$_findViewCache, which onViewCreated creates on demand and onDestroyView empties, so a
 * recreated view never reuses old references.
 */
package app.about;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.config.AppUtils;
import app.databinding.BaseWebsiteBinding;

import com.rudra.mudra.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A simple [Fragment] subclass.
 */
public final class AboutAppFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView and read back there; every read is followed by a null check that throws
     * an uninitialized-property exception naming binding.
     */
    public BaseWebsiteBinding binding;
    /**
     * Maps view ids to found views; stays null until onViewCreated first needs it.
     */
    public HashMap _$_findViewCache;
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        BaseWebsiteBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_about_app, container, false);
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The name variable takes the app_name resource, read through requireContext, which throws
        // if the fragment is not attached.
        inflated.setName(context.getResources().getString(R.string.app_name));
        BaseWebsiteBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        currentBinding.setWebsite("1.0.1.10");
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return rootBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // Checks the cache first; on a miss it searches the root view and stores the result, so
        // later lookups of R.id.website skip findViewById.
        View websiteView = (View) this._$_findViewCache.get(R.id.website);
        if (websiteView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                websiteView = null;
            } else {
                websiteView = rootView.findViewById(R.id.website);
                this._$_findViewCache.put(R.id.website, websiteView);
            }
        }

        ((Button) websiteView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = AboutAppFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Activity activity = AboutAppFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // The address is read from resources at click time, and AppUtils.openCustomTab
                // receives the fragment context together with the parsed Uri.
                Uri uri = Uri.parse(activity.getResources().getString(R.string.broker_link));
                Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(requireActivit…ng(R.string.broker_link))");
                AppUtils.openCustomTab(context, uri);
            }
        });
    }
}
