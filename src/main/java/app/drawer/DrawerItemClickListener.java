package app.drawer;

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

import y.o.c.h;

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
            if (webLink != null && webLink.length() != 0) {
                h.e("user_auth_token", "key");
                SharedPreferences sharedPreferences = Prefs.preferences;
                if (sharedPreferences == null) {
                    throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
                }
                h.c(sharedPreferences);
                String authToken = sharedPreferences.getString("user_auth_token", "");
                h.c(authToken);
                String link = CoroutineUtils.replace(webLink, "AUTH_TOKEN", authToken, false, 4);
                h.e("login_id", "key");
                SharedPreferences sharedPreferences2 = Prefs.preferences;
                if (sharedPreferences2 == null) {
                    throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
                }
                h.c(sharedPreferences2);
                String loginId = sharedPreferences2.getString("login_id", "");
                h.c(loginId);
                String finalLink = CoroutineUtils.replace(link, "LOGIN_ID", loginId, false, 4);
                // Only the link template is logged, the final link carries the auth token
                Log.d("linkTag", webLink);
                if (this.drawer.getOpenOutside()) {
                    Uri parse = Uri.parse(finalLink);
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    this.context.startActivity(intent);
                } else {
                    Context context = this.context;
                    Uri parse2 = Uri.parse(finalLink);
                    h.d(parse2, "Uri.parse(finalLink)");
                    AppUtils.openCustomTab(context, parse2);
                }
            }
        } else {
            String title = this.drawer.getTitle();
            switch (title) {
                case "Profile & Settings":
                    b0.b.a.c.b().i(new FragmentEvent(new ProfileFragment(), "ProfileFragment", true));
                    b0.b.a.c.b().i(new ToolbarEvent("Profile & Settings", "ProfileFragment", true));
                    break;
                case "Fund Details":
                    b0.b.a.c.b().i(new NavigationEvent(4, null, 2, null));
                    break;
                case "Notifications":
                    b0.b.a.c.b().i(new ToolbarEvent("Notifications", "ScreenerFragment", true));
                    b0.b.a.c.b().i(new FragmentEvent(new NotificationFragment(), "NotificationFragment", true));
                    break;
                case "Rate us": {
                    Context context = this.context;
                    h.e(context, "context");
                    Context applicationContext = context.getApplicationContext();
                    h.d(applicationContext, "context.applicationContext");
                    // Opens the app's store page
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + applicationContext.getPackageName());
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    break;
                }
                case "Price Alerts":
                    b0.b.a.c.b().i(new ToolbarEvent("Price Alerts", "ScreenerFragment", true));
                    b0.b.a.c.b().i(new FragmentEvent(new AlertsFragment(), AlertsFragment.TAG, true));
                    break;
                case "Admin Message":
                    b0.b.a.c.b().i(new ToolbarEvent("Admin Message", "AdminMessageFragment", true));
                    b0.b.a.c.b().i(new FragmentEvent(new AdminMessageFragment(), "AdminMessageFragment", true));
                    break;
                case "Refer to friend": {
                    h.e("login_id", "key");
                    SharedPreferences sharedPreferences2 = Prefs.preferences;
                    if (sharedPreferences2 != null) {
                        h.c(sharedPreferences2);
                        String string2 = sharedPreferences2.getString("login_id", "");
                        h.c(string2);
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("text/plain");
                        String string3 = this.context.getResources().getString(R.string.share_text);
                        h.d(string3, "context.resources.getString(R.string.share_text)");
                        intent2.putExtra("android.intent.extra.TEXT", CoroutineUtils.replace(string3, "CLIENT_ID", string2, false, 4));
                        this.context.startActivity(Intent.createChooser(intent2, "Share via"));
                        break;
                    } else {
                        throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
                    }
                }
                case "Screeners":
                    b0.b.a.c.b().i(new ToolbarEvent("Screener", "ScreenerFragment", true));
                    b0.b.a.c.b().i(new FragmentEvent(ScreenerFragment.newInstance(0), "ScreenerFragment", true));
                    break;
                case "About us":
                    b0.b.a.c.b().i(new ToolbarEvent("About us", "AboutAppDialog", true));
                    b0.b.a.c.b().i(new FragmentEvent(new AboutAppFragment(), AboutAppFragment.class.getSimpleName(), true));
                    break;
                case "Screener":
                    b0.b.a.c.b().i(new ToolbarEvent("Screener", "ScreenerFragment", true));
                    b0.b.a.c.b().i(new FragmentEvent(ScreenerFragment.newInstance(0), "ScreenerFragment", true));
                    break;
                default:
                    break;
            }
        }
        b0.b.a.c.b().i(new DrawerEvent(R.string.drawer_close));
    }
}
