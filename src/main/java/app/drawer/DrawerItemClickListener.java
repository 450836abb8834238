/*
 * Handles a click on one navigation drawer entry. A web-link entry has its AUTH_TOKEN and LOGIN_ID
 * placeholders filled from stored preferences. It then opens either in an outside app or in a
 * custom tab. Any other entry is matched by its title, and it either posts sticky EventBus events
 * that swap the shown fragment and toolbar or starts a rating or sharing intent. Each click that
 * completes ends by posting a drawer-close event.
 */
package app.drawer;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.rudra.mudra.R;

import app.about.AboutAppFragment;
import app.admin.AdminMessageFragment;
import app.alerts.AlertsFragment;
import app.common.CoroutineUtils;
import app.config.AppUtils;
import app.config.Prefs;
import app.notifications.viewmodel.NotificationFragment;
import app.profile.ProfileFragment;
import app.screener.adapter.ScreenerFragment;

import in.bririlix.android.model.Drawer;
import in.bririlix.android.model.DrawerEvent;
import in.bririlix.android.model.FragmentEvent;
import in.bririlix.android.model.NavigationEvent;
import in.bririlix.android.model.ToolbarEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerItemClickListener implements View.OnClickListener {
    public final Drawer drawer;
    public final Context context;

    public DrawerItemClickListener(Drawer drawer, Context context) {
        this.drawer = drawer;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (this.drawer.isWebLink()) {
            String webLink = this.drawer.getWebLink();
            // A web-link entry with a null or empty link opens nothing, but the drawer is still
            // closed below.
            if (webLink != null && webLink.length() != 0) {
                Intrinsics.checkNotNullParameter("user_auth_token", "key");
                SharedPreferences sharedPreferences = Prefs.preferences;
                // If Prefs.preferences has not been set, the click throws here and opens no link.
                if (sharedPreferences == null) {
                    throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
                }
                Intrinsics.checkNotNull(sharedPreferences);
                // A missing token gives the default "", so the placeholder is removed instead of
                // being left in the link.
                String authToken = sharedPreferences.getString("user_auth_token", "");
                Intrinsics.checkNotNull(authToken);
                // Example: a template ending in ?t=AUTH_TOKEN&id=LOGIN_ID becomes ?t=<stored
                // token>&id=<stored login id> after this and the next replacement.
                String link = CoroutineUtils.replace(webLink, "AUTH_TOKEN", authToken, false, 4);
                Intrinsics.checkNotNullParameter("login_id", "key");
                SharedPreferences sharedPreferences2 = Prefs.preferences;
                if (sharedPreferences2 == null) {
                    throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
                }
                Intrinsics.checkNotNull(sharedPreferences2);
                String loginId = sharedPreferences2.getString("login_id", "");
                Intrinsics.checkNotNull(loginId);
                String finalLink = CoroutineUtils.replace(link, "LOGIN_ID", loginId, false, 4);
                // Only the link template is logged, the final link carries the auth token
                Log.d("linkTag", webLink);
                // Open-outside entries go to whatever app handles a VIEW intent for the link, and
                // all others open in a custom tab.
                if (this.drawer.getOpenOutside()) {
                    Uri parse = Uri.parse(finalLink);
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    this.context.startActivity(intent);
                } else {
                    Context context = this.context;
                    Uri parse2 = Uri.parse(finalLink);
                    Intrinsics.checkNotNullExpressionValue(parse2, "Uri.parse(finalLink)");
                    AppUtils.openCustomTab(context, parse2);
                }
            }
        } else {
            String title = this.drawer.getTitle();
            // Titles must match exactly, and an unlisted title does nothing except close the
            // drawer.
            switch (title) {
                case "Profile & Settings":
                    // Cases that change the screen post a FragmentEvent and a ToolbarEvent, not
                    // always in the same order. Both are sticky, so they also reach subscribers
                    // that register after the post.
                    EventBus.getDefault().postSticky(new FragmentEvent(new ProfileFragment(), "ProfileFragment", true));
                    EventBus.getDefault().postSticky(new ToolbarEvent("Profile & Settings", "ProfileFragment", true));
                    break;
                case "Fund Details":
                    // This entry posts only a navigation event with code 4 and no position, with
                    // no fragment or toolbar event.
                    EventBus.getDefault().postSticky(new NavigationEvent(4, null));
                    break;
                case "Notifications":
                    EventBus.getDefault().postSticky(new ToolbarEvent("Notifications", "ScreenerFragment", true));
                    EventBus.getDefault().postSticky(new FragmentEvent(new NotificationFragment(), "NotificationFragment", true));
                    break;
                case "Rate us": {
                    Context context = this.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // The package name is read from the application context and appended as the id
                    // parameter of the store link.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    // Opens the app's store page
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + applicationContext.getPackageName());
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    break;
                }
                case "Price Alerts":
                    EventBus.getDefault().postSticky(new ToolbarEvent("Price Alerts", "ScreenerFragment", true));
                    EventBus.getDefault().postSticky(new FragmentEvent(new AlertsFragment(), AlertsFragment.TAG, true));
                    break;
                case "Admin Message":
                    EventBus.getDefault().postSticky(new ToolbarEvent("Admin Message", "AdminMessageFragment", true));
                    EventBus.getDefault().postSticky(new FragmentEvent(new AdminMessageFragment(), "AdminMessageFragment", true));
                    break;
                case "Refer to friend": {
                    // This branch throws as well if Prefs.preferences has not been set.
                    Intrinsics.checkNotNullParameter("login_id", "key");
                    SharedPreferences sharedPreferences2 = Prefs.preferences;
                    if (sharedPreferences2 != null) {
                        Intrinsics.checkNotNull(sharedPreferences2);
                        String string2 = sharedPreferences2.getString("login_id", "");
                        Intrinsics.checkNotNull(string2);
                        // The shared text is the share_text resource with CLIENT_ID replaced by
                        // the stored login id, offered through a chooser titled "Share via".
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("text/plain");
                        String string3 = this.context.getResources().getString(R.string.share_text);
                        Intrinsics.checkNotNullExpressionValue(string3, "context.resources.getString(R.string.share_text)");
                        intent2.putExtra("android.intent.extra.TEXT", CoroutineUtils.replace(string3, "CLIENT_ID", string2, false, 4));
                        this.context.startActivity(Intent.createChooser(intent2, "Share via"));
                        break;
                    } else {
                        throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
                    }
                }
                case "Screeners":
                    EventBus.getDefault().postSticky(new ToolbarEvent("Screener", "ScreenerFragment", true));
                    // Both screener titles post the same pair of events and create the screener
                    // with argument 0.
                    EventBus.getDefault().postSticky(new FragmentEvent(ScreenerFragment.newInstance(0), "ScreenerFragment", true));
                    break;
                case "About us":
                    EventBus.getDefault().postSticky(new ToolbarEvent("About us", "AboutAppDialog", true));
                    EventBus.getDefault().postSticky(new FragmentEvent(new AboutAppFragment(), AboutAppFragment.class.getSimpleName(), true));
                    break;
                case "Screener":
                    EventBus.getDefault().postSticky(new ToolbarEvent("Screener", "ScreenerFragment", true));
                    EventBus.getDefault().postSticky(new FragmentEvent(ScreenerFragment.newInstance(0), "ScreenerFragment", true));
                    break;
                default:
                    break;
            }
        }
        // This runs after every branch that returns normally, including the empty-link and
        // unknown-title cases, so the drawer closes on each such click.
        EventBus.getDefault().postSticky(new DrawerEvent(R.string.drawer_close));
    }
}
