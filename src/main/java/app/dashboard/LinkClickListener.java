/*
 * Opens a fixed link in a custom tab when a dashboard view is clicked, using the fragment's
 * context at click time.
 */
package app.dashboard;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.config.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final String link;

    public LinkClickListener(DashboardFragment dashboardFragment, String link) {
        this.fragment = dashboardFragment;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        // requireContext throws if the fragment is not attached, so a click after detaching fails
        // instead of opening the tab.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String link = this.link;
        Uri parse = Uri.parse(link);
        Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(link)");
        AppUtils.openCustomTab(requireContext, parse);
    }
}
