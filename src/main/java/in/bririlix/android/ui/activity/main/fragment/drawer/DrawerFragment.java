/*
 * Builds the navigation drawer panel. Once the activity exists, it observes AppState.profile for
 * as long as the fragment's view lives. Each profile change fills the name and client id fields
 * and reads the drawer list from the local Room database config. It adds a Backoffice entry when
 * the profile carries a link, then binds the list to a RecyclerView through a DrawerAdapter. The
 * logout view gets a tinted background and a click handler that calls AppUtils.logout. Every view
 * lookup goes through findViewCached, whose cache is emptied in onDestroyView.
 */
package in.bririlix.android.ui.activity.main.fragment.drawer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.drawer.DrawerAdapter;
import app.config.AppState;
import app.config.AppUtils;

import in.bririlix.android.data.room.AppDataBase;
import in.bririlix.android.model.Drawer;
import in.bririlix.android.model.Profile;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;


public final class DrawerFragment extends Fragment implements View.OnClickListener {

    /**
     * Wraps an AdapterProvider whose invoke obtains a DrawerViewModel scoped to this fragment.
     */
    public final Lazy adapterLazy = CoroutineUtils.lazy(new AdapterProvider(this, null, null));
    /**
     * Maps a view id to the View found for it. The map is created on the first lookup and cleared
     * when the view hierarchy is destroyed, so views from an old hierarchy are never handed out
     * after re-creation.
     */
    public HashMap viewCache;

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

        // Using the view lifecycle owner means the observer stops when the view is destroyed and
        // is added again when onActivityCreated runs for a new view.
        AppState.profile.observe(getViewLifecycleOwner(), new Observer<Profile>() {
            @Override
            public void onChanged(Profile profile) {
                TextView usernameView = (AppCompatTextView) DrawerFragment.this.findViewCached(R.id.username);
                usernameView.setText(profile.getName());
                TextView clientIdView = (AppCompatTextView) DrawerFragment.this.findViewCached(R.id.clientId);
                clientIdView.setText(profile.getClient_id());
                DrawerFragment fragment = DrawerFragment.this;
                // The drawer list is fetched from the database again on every profile change, so
                // edits made to it below apply only to this fetch.
                ArrayList<Drawer> drawer = AppDataBase.getInstance(fragment.getContext()).getLocalDao().getConfig().getDrawer();
                LiveData profileData = AppState.profile;
                if (profileData.getValue() != null) {
                    String backofficeLink = ((Profile) profileData.getValue()).getBackoffice_link();
                    // A null or empty link adds nothing. For example, with 6 items the entry
                    // becomes the fifth, and with 3 items it is appended as the fourth.
                    if (backofficeLink != null && backofficeLink.length() != 0) {
                        // The back-office entry goes at position 4, or at the end of a shorter list
                        int index = drawer.size() <= 4 ? drawer.size() : 4;
                        String link = ((Profile) profileData.getValue()).getBackoffice_link();
                        drawer.add(index, new Drawer("Backoffice", null, true, false, link, null));
                    }
                }
                // Each profile change installs a fresh layout manager and a new adapter, replacing
                // whatever the list showed before.
                RecyclerView drawerItems = (RecyclerView) fragment.findViewCached(R.id.drawerItems);
                Context context = fragment.getContext();
                drawerItems.setLayoutManager(new LinearLayoutManager(context));
                RecyclerView drawerItemsList = (RecyclerView) fragment.findViewCached(R.id.drawerItems);
                FragmentActivity activity = fragment.requireActivity();
                FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                drawerItemsList.setAdapter(new DrawerAdapter(activity, drawer, fragmentManager));
                Log.d("drawerTag", drawer.toString());
            }
        });

        {
            // Color.parseColor reads the eight hex digits as AARRGGBB, so the background has alpha
            // 0x4f (about 31% opacity). All eight corner radii are 0, giving square corners.
            TextView logoutView = (AppCompatTextView) findViewCached(R.id.logout);
            float[] radii = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
            GradientDrawable background = AppUtils.createRoundedBackground("#4f10C47D", radii);
            background.setColor(Color.parseColor("#4f10C47D"));
            logoutView.setBackground(background);
        }

        {
            ((AppCompatTextView) findViewCached(R.id.logout)).setOnClickListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the logout view is handled; clicks from any other view are ignored.
        if (view.getId() == R.id.logout) {
            AppUtils.logout(requireActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_drawer, container, false);
    }

    /**
     * Returns the cached view on a hit. On a miss it asks getView() and returns null without
     * caching when no view exists yet or any longer. A null from findViewById is stored, but since
     * a null hit falls through, the lookup is retried next time.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
