/*
 * Shows the user's profile with sensitive fields masked, and lets the user switch theme, toggle
 * biometric login, change password, open order preferences and log out. onCreateView inflates the
 * binding and decides whether the biometric option is offered. onActivityCreated runs after it: it
 * fills the binding, sets the switches from stored preferences, styles the logout row and only
 * then attaches listeners. The two switches write to Prefs.preferences in onCheckedChanged, and
 * the three text rows are handled in onClick. Views are looked up through an id cache that
 * onDestroyView empties.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.config.AppUtils;
import app.config.AppState;
import app.config.Prefs;
import app.databinding.ProfileBaseBinding;
import app.orderpref.ui.OrderPreferencesDialog;

import in.bririlix.android.data.room.AppDataBase;
import in.bririlix.android.model.Profile;
import in.bririlix.android.ui.activity.login.LoginActivity;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;

public final class ProfileFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * The Lazy yields the ProfileViewModel that ProfileViewModelFactory obtains for this fragment;
     * read it through getViewModel.
     */
    public final Lazy viewModel;
    /**
     * Assigned in onCreateView and used in onActivityCreated, which Fragment calls later, so it is
     * set by then.
     */
    public ProfileBaseBinding binding;
    public HashMap _$_findViewCache;


    public ProfileFragment() {
        this.viewModel = CoroutineUtils.lazy(new ProfileViewModelFactory(this, null, null));
    }

    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) this.viewModel.getValue();
    }

    public static final int REQUEST_CODE = 0;


    @Override
    public void onActivityCreated(Bundle state) {
        Profile profile;
        String currentTheme;
        int hashCode;
        super.onActivityCreated(state);
        // The setters change the object returned by AppState.profile. Masking it again is
        // harmless: a masked value keeps its shape, e.g. XXXX1234 masked with 4 stays XXXX1234.
        if (AppState.profile.getValue() != null) {
            profile = AppState.profile.getValue();
            Objects.requireNonNull(profile);
            // With 5 visible characters, a 10-character value such as ABCDE1234F becomes
            // XXXXX1234F. Each masked field must be non-null, since maskText calls length() on it.
            profile.setPan_number(this.getViewModel().maskText(profile.getPan_number(), 5));
            profile.setBank_account_number(this.getViewModel().maskText(profile.getBank_account_number(), 4));
            profile.setIfsc_code(this.getViewModel().maskText(profile.getIfsc_code(), 4));
            profile.setPhone_number(this.getViewModel().maskText(profile.getPhone_number(), 4));
            ProfileBaseBinding profileBaseBinding = this.binding;
            profileBaseBinding.setProfile(profile);
        }
        SharedPreferences preferences = Prefs.preferences;
        // Prefs.preferences must be set up when the app starts; if it is null, the fragment throws
        // instead of using defaults.
        if (preferences == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        // A missing key gives "", which leaves the theme switch unchecked.
        currentTheme = preferences.getString("selected_theme", "");
        Objects.requireNonNull(currentTheme);
        hashCode = currentTheme.hashCode();
        // The hash test is followed by equals, so only the exact string theme_dark checks the
        // switch. No listener is attached yet, so setting the initial state here does not reach
        // onCheckedChanged and does not recreate the activity.
        if (hashCode == 548759596 && currentTheme.equals("theme_dark")) {
            ((Switch) _$_findCachedViewById(R.id.switchTheme)).setChecked(true);

        } else {
            ((Switch) _$_findCachedViewById(R.id.switchTheme)).setChecked(false);
        }
        Switch biometricStatus = (Switch) _$_findCachedViewById(R.id.biometricStatus);
        preferences = Prefs.preferences;
        if (preferences == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        // This switch shows the SharedPreferences flag that onCheckedChanged writes, and it
        // defaults to off. onCreateView instead reads isBiometricEnable from the local database
        // config.
        biometricStatus.setChecked(preferences.getBoolean("isBiometricEnable", false));

        AppCompatTextView logout = (AppCompatTextView) _$_findCachedViewById(R.id.logout);
        // Eight values give an x and a y radius for each of the four corners; all zero gives
        // square corners.
        float[] radius = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(radius);
        drawable.setColor(Color.parseColor("#4f10C47D"));
        logout.setBackground(drawable);
        // Order preferences are offered only once the user settings are loaded.
        if (AppState.userSettings != null) ((AppCompatTextView) _$_findCachedViewById(R.id.order_pref)).setVisibility(View.VISIBLE); else
            ((AppCompatTextView) _$_findCachedViewById(R.id.order_pref)).setVisibility(View.GONE);

        ((Switch) _$_findCachedViewById(R.id.switchTheme)).setOnCheckedChangeListener(this);
        ((AppCompatTextView) _$_findCachedViewById(R.id.logout)).setOnClickListener(this);
        ((AppCompatTextView) _$_findCachedViewById(R.id.change_password)).setOnClickListener(this);
        ((AppCompatTextView) _$_findCachedViewById(R.id.order_pref)).setOnClickListener(this);
        ((Switch) _$_findCachedViewById(R.id.biometricStatus)).setOnCheckedChangeListener(this);
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        String theme = "";
        if (id == R.id.switchTheme) {
            if (isChecked) {
                theme = "theme_dark";
            } else {
                theme = "theme_light";
            }
            SharedPreferences preferences = Prefs.preferences;
            if (preferences == null) {
                throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("selected_theme", theme);
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // new theme value can be read when the activity is recreated next.
            editor.apply();
            requireActivity().recreate();
            requireActivity().getSupportFragmentManager().popBackStack();
        } else if (id == R.id.biometricStatus) {
            SharedPreferences preferences = Prefs.preferences;
            if (preferences == null) {
                throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
            }
            SharedPreferences.Editor editor = preferences.edit();
            // Only the stored flag changes; nothing else in this method reacts to this switch.
            editor.putBoolean("isBiometricEnable", isChecked);
            editor.apply();

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);

        // twoFaEnabled is true only when the database config enables biometrics and the device
        // reports that it can authenticate.
        boolean isBiometricEnable = AppDataBase.getInstance(requireContext()).getLocalDao().getConfig().isBiometricEnable();
        if (isBiometricEnable) {
            Context context = requireContext();
            int SDK_INT = Build.VERSION.SDK_INT;
            boolean canUseBiometric = false;
            int canAuthenticate = 0;
            BiometricManager biometricManager = null;
            if (SDK_INT >= 29) {
                // From API 29 the platform BiometricManager decides; below it, the fingerprint
                // checks in the else branch set the code.
                biometricManager = (BiometricManager) context.getSystemService(BiometricManager.class);
            } else {
                // Below API 29 the fingerprint hardware decides: 12 = no hardware, 11 = nothing enrolled
                FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
                if (!fingerprintManager.isHardwareDetected()) {
                    canAuthenticate = 12;
                }else  if (!fingerprintManager.hasEnrolledFingerprints()) {
                    canAuthenticate = 11;
                }

            }
            if(SDK_INT >= 29)
            {
                canAuthenticate = biometricManager.canAuthenticate();
            }

            // 0 is the success code. For example, below API 29 with hardware present and a
            // fingerprint enrolled, canAuthenticate stays 0 and the option is enabled.
            canUseBiometric = canAuthenticate == 0;
            binding.setTwoFaEnabled(canUseBiometric);
        } else {
            binding.setTwoFaEnabled(false);
        }

        return binding.getRoot();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
    @Override
    public void onClick(View v) {
        // Each of the three rows given this listener in onActivityCreated has a case; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.change_password:
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                // LoginActivity is opened with loginScreenIntent set to 3, and then the activity's
                // fragment back stack is popped.
                intent.putExtra("loginScreenIntent", 3);
                requireActivity().startActivity(intent);
                requireActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.logout:
                AppUtils.logout(requireActivity());
                break;
            case R.id.order_pref:
                OrderPreferencesDialog dialog = new OrderPreferencesDialog();
                // The dialog is shown through the child fragment manager, which ties it to this
                // fragment.
                dialog.show(getChildFragmentManager(), dialog.getTag());

        }
    }




    /**
     * Returns the cached view with id i, or finds it under getView() and caches it; returns null
     * while the fragment has no view.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
