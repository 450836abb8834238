/*
 * Dialog fragment that collects a six-digit PIN from a three-column keypad and either checks it or
 * sets up a new one. Each key click arrives in onNamedIndex with the key's label and position:
 * digits fill pinDigits from slot 0 up and paint the matching indicator circle, and position 11
 * clears the last one. Filling slot 5 triggers the mode held in status: "pinExist" compares
 * against the saved user_mpin, while "newPinSetup" stores a first entry in PinViewModel.pinData.
 * The pinData observer registered in onViewCreated then clears the slots for a confirming second
 * entry.
 */
package app.ui.mpin.keypad;

import kotlinx.coroutines.Dispatchers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.common.StringIntListener;
import app.config.Prefs;
import app.config.ShowMessageCoroutine;

import in.bririlix.android.ui.activity.main.MainActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;


import kotlin.Lazy;

import kotlinx.coroutines.GlobalScope;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class PinFragment extends DialogFragment implements StringIntListener {
    /**
     * Maps a view id to the view found for it; it belongs to one view hierarchy only, hence the
     * clear in onDestroyView.
     */
    public HashMap viewCache;
    /** Kept in the arguments too, so that a re-created fragment gets it back in onCreate. */
    public String status;
    /**
     * Six slots, null meaning empty; entry and backspace keep the filled slots a prefix from slot
     * 0, so the highest filled slot is always the last digit typed.
     */
    public final Integer[] pinDigits;
    /**
     * Holds the PinViewModel until getViewModel first asks for it.
     */
    public final Lazy viewModelLazy$delegate;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the view being destroyed; without clearing, a re-created view
        // would get the old, detached views back from findViewCached.
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments give "", which matches neither mode, so a sixth digit then only fills
        // the slot and nothing is checked.
        this.status = requireArguments().getString("status", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mpin, container, false);
    }

    @Override
    public void onNamedIndex(String value, int index) {
        Intrinsics.checkNotNullParameter(value, "value");
        View digitView;
        switch (index) {
            // backspace: clears the last filled digit
            case 11:
                // Scans from slot 5 down and clears only the highest filled slot, restoring its
                // outlined circle; with every slot empty no branch matches and the break leaves
                // the state as it is.
                if (pinDigits[5] != null) {
                    pinDigits[5] = null;
                    digitView = findViewCached(R.id.text5);
                    Intrinsics.checkNotNullExpressionValue(digitView, "text5");
                    digitView.setBackground(requireContext().getDrawable(R.drawable.bg_circle_stroke_secondary));
                    return;
                } else if (pinDigits[4] != null) {
                    pinDigits[4] = null;
                    digitView = findViewCached(R.id.text4);
                    Intrinsics.checkNotNullExpressionValue(digitView, "text4");
                    digitView.setBackground(requireContext().getDrawable(R.drawable.bg_circle_stroke_secondary));
                    return;
                } else if (pinDigits[3] != null) {
                    pinDigits[3] = null;
                    digitView = findViewCached(R.id.text3);
                    Intrinsics.checkNotNullExpressionValue(digitView, "text3");
                    digitView.setBackground(requireContext().getDrawable(R.drawable.bg_circle_stroke_secondary));
                    return;
                } else if (pinDigits[2] != null) {
                    pinDigits[2] = null;
                    digitView = findViewCached(R.id.text2);
                    Intrinsics.checkNotNullExpressionValue(digitView, "text2");
                    digitView.setBackground(requireContext().getDrawable(R.drawable.bg_circle_stroke_secondary));
                    return;
                } else if (pinDigits[1] != null) {
                    pinDigits[1] = null;
                    digitView = findViewCached(R.id.text1);
                    Intrinsics.checkNotNullExpressionValue(digitView, "text1");
                    digitView.setBackground(requireContext().getDrawable(R.drawable.bg_circle_stroke_secondary));
                    return;
                } else if (pinDigits[0] != null) {
                    pinDigits[0] = null;
                    digitView = findViewCached(R.id.text0);
                    Intrinsics.checkNotNullExpressionValue(digitView, "text0");
                    digitView.setBackground(requireContext().getDrawable(R.drawable.bg_circle_stroke_secondary));
                    return;
                }
                break;
            // blank key
            case 9:
                // The blank key does nothing.
                return;
            default:
                // Fills the lowest empty slot with the parsed label, e.g. the key at position 10
                // stores 0; only positions 9 and 11 carry non-digit labels and they return before
                // this point. With all six slots full no branch matches and further digits are
                // ignored.
                if (pinDigits[0] == null) {
                    pinDigits[0] = Integer.parseInt(value);
                    digitView = this.findViewCached(R.id.text0);
                    Intrinsics.checkNotNullExpressionValue(digitView, "text0");
                    digitView.setBackground(requireContext().getDrawable(R.drawable.bg_circle_solid_secondary));
                } else if (pinDigits[1] == null) {
                    pinDigits[1] = Integer.parseInt(value);
                    digitView = findViewCached(R.id.text1);
                    Intrinsics.checkNotNullExpressionValue(digitView, "text1");
                    digitView.setBackground(requireContext().getDrawable(R.drawable.bg_circle_solid_secondary));
                } else if (pinDigits[2] == null) {
                    pinDigits[2] = Integer.parseInt(value);
                    digitView = findViewCached(R.id.text2);
                    Intrinsics.checkNotNullExpressionValue(digitView, "text2");
                    digitView.setBackground(requireContext().getDrawable(R.drawable.bg_circle_solid_secondary));
                } else if (pinDigits[3] == null) {
                    pinDigits[3] = Integer.parseInt(value);
                    digitView = findViewCached(R.id.text3);
                    Intrinsics.checkNotNullExpressionValue(digitView, "text3");
                    digitView.setBackground(requireContext().getDrawable(R.drawable.bg_circle_solid_secondary));
                } else if (pinDigits[4] == null) {
                    pinDigits[4] = Integer.parseInt(value);
                    digitView = findViewCached(R.id.text4);
                    Intrinsics.checkNotNullExpressionValue(digitView, "text4");
                    digitView.setBackground(requireContext().getDrawable(R.drawable.bg_circle_solid_secondary));
                } else if (pinDigits[5] == null) {
                    // Filling the sixth slot is the only point where a PIN gets checked or stored.
                    pinDigits[5] = Integer.parseInt(value);
                    digitView = findViewCached(R.id.text5);
                    Intrinsics.checkNotNullExpressionValue(digitView, "text5");
                    digitView.setBackground(requireContext().getDrawable(R.drawable.bg_circle_solid_secondary));
                    String mode = this.status;
                    // The hash switch plus equals is how a string switch is laid out; the equals
                    // rules out a different string with the same hash.
                    switch (mode.hashCode()) {
                        case -458523038:
                            if (mode.equals("pinExist")) {
                                PinViewModel viewModel = this.getViewModel();
                                // The PIN is compared in Arrays.toString form, e.g. "[1, 2, 3, 4,
                                // 5, 6]"; setup saves the same form under user_mpin, so both sides
                                // must keep using it.
                                String enteredPin = Arrays.toString(pinDigits);
                                Intrinsics.checkNotNullExpressionValue(enteredPin, "java.util.Arrays.toString(this)");
                                Activity activity = this.requireActivity();
                                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");

                                Objects.requireNonNull(viewModel);
                                Intrinsics.checkNotNullParameter(enteredPin, "mPin");
                                Intrinsics.checkNotNullParameter(activity, "activity");
                                SharedPreferences preferences = Prefs.preferences;
                                // A null Prefs.preferences means Prefs was never built, and the
                                // check fails loudly here instead of reading nothing.
                                if (preferences == null) {
                                    throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
                                }
                                // A missing key yields "", which cannot equal an Arrays.toString
                                // result since that starts with "[", so no PIN matches before one
                                // is saved.
                                String savedPin = preferences.getString("user_mpin", "");
                                Intrinsics.checkNotNull(savedPin);

                                if (Intrinsics.areEqual(enteredPin, savedPin)) {
                                    // The current intent's extras are passed on to MainActivity,
                                    // and finish removes this activity so back does not return to
                                    // the PIN screen.
                                    activity.startActivity(new Intent(activity, MainActivity.class).putExtras(activity.getIntent()));
                                    activity.finish();
                                } else {
                                    // Only the newPinSetup mode registers an observer, so this
                                    // clear has no visible effect in this mode.
                                    viewModel.pinData.postValue(null);
                                    // Six backspaces empty the slots for the next try.
                                    for (int i = 0; i < pinDigits.length; ++i) onNamedIndex(value, 11);
                                    // GlobalScope on the main dispatcher is not tied to this
                                    // fragment, and viewModel.context is used instead of
                                    // requireContext, so the message can still run after the
                                    // fragment goes away.
                                    CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new ShowMessageCoroutine(viewModel.context, "Incorrect pin", null), 2, null);
                                }
                            }
                            break;
                        case 810597288:
                            if (mode.equals("newPinSetup")) {
                                PinViewModel viewModel = this.getViewModel();

                                String enteredPin = Arrays.toString(pinDigits);
                                Intrinsics.checkNotNullExpressionValue(enteredPin, "java.util.Arrays.toString(this)");
                                Activity activity = this.requireActivity();
                                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");

                                Objects.requireNonNull(viewModel);
                                Intrinsics.checkNotNullParameter(enteredPin, "mPin");
                                Intrinsics.checkNotNullParameter(activity, "activity");
                                String storedPin = viewModel.pinData.getValue();
                                // A null pinData is treated like an empty one, meaning no first
                                // entry yet.
                                CharSequence storedSequence = storedPin == null ? (CharSequence) "" : storedPin;

                                // first entry is kept until it is confirmed by a second one
                                if (storedSequence.length() == 0) {
                                    // postValue delivers later on the main thread; the observer
                                    // from onViewCreated then clears all six slots and switches
                                    // the label to the confirmation prompt.
                                    viewModel.pinData.postValue(enteredPin);
                                } else if (Intrinsics.areEqual(enteredPin, viewModel.pinData.getValue())) {
                                    SharedPreferences preferences = Prefs.preferences;
                                    if (preferences == null) {
                                        throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
                                    }
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("user_mpin", enteredPin);
                                    // From now on the splash asks for this mPin.
                                    editor.putString("authValidationType", "authMPin");
                                    // apply writes to disk in the background; the in-memory
                                    // preferences already show the new PIN to the next read.
                                    editor.apply();
                                    // Reset so a later setup starts again from a first entry; the
                                    // observer ignores null.
                                    viewModel.pinData.postValue(null);
                                    activity.startActivity(new Intent(activity, MainActivity.class).putExtras(activity.getIntent()));
                                    activity.finish();

                                    CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new ShowMessageCoroutine(viewModel.context, "mPin saved", null), 2, null);

                                } else {
                                    // On mismatch only the slots are cleared; pinData keeps the
                                    // first entry, so the label stays on confirmation and the next
                                    // six digits are compared with it again.
                                    for (int i = 0; i < pinDigits.length; ++i) onNamedIndex(value, 11);
                                    CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new ShowMessageCoroutine(viewModel.context, "Pin mismatched", null), 2, null);

                                }
                            }
                            break;

                    }
                }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // An empty status matches neither case, leaving the layout's own label text and no
        // observer.
        switch(this.status) {
            case "pinExist":
                ((AppCompatTextView) findViewCached(R.id.mPin_label)).setText("Enter your mPin");
                break;
            case "newPinSetup":
                AppCompatTextView label = (AppCompatTextView) findViewCached(R.id.mPin_label);
                Intrinsics.checkNotNullExpressionValue(label, "mPin_label");
                label.setText("Create your new mPin");
                // Observing with the view's lifecycle owner removes the observer when the view is
                // destroyed, so onChanged never touches views of a dead hierarchy.
                this.getViewModel().pinData.observe(getViewLifecycleOwner(), new Observer() {

                    /**
                     * Called when the data is changed.
                     *
                     * @param t The new data
                     */
                    @Override
                    public void onChanged(Object t) {
                        // The null posted after a successful save or a failed check is skipped;
                        // only a stored first entry moves the screen to confirmation.
                        if ((String)t != null) {
                            TextView confirmLabel = (AppCompatTextView) PinFragment.this.findViewCached(R.id.mPin_label);
                            Intrinsics.checkNotNullExpressionValue(confirmLabel, "mPin_label");
                            confirmLabel.setText("Confirm your mPin");

                            // All six slots are full when the first entry is posted, so they are
                            // emptied here so the confirming digits can start again from slot 0.
                            for (int i = 0; i < PinFragment.this.pinDigits.length; ++i) PinFragment.this.pinDigits[i] = null;

                            View digitView = PinFragment.this.findViewCached(R.id.text0);
                            Intrinsics.checkNotNullExpressionValue(digitView, "text0");
                            digitView.setBackground(PinFragment.this.requireContext().getDrawable(R.drawable.bg_circle_stroke_secondary));
                            digitView = PinFragment.this.findViewCached(R.id.text1);
                            Intrinsics.checkNotNullExpressionValue(digitView, "text1");
                            digitView.setBackground(PinFragment.this.requireContext().getDrawable(R.drawable.bg_circle_stroke_secondary));
                            digitView = PinFragment.this.findViewCached(R.id.text2);
                            Intrinsics.checkNotNullExpressionValue(digitView, "text2");
                            digitView.setBackground(PinFragment.this.requireContext().getDrawable(R.drawable.bg_circle_stroke_secondary));
                            digitView = PinFragment.this.findViewCached(R.id.text3);
                            Intrinsics.checkNotNullExpressionValue(digitView, "text3");
                            digitView.setBackground(PinFragment.this.requireContext().getDrawable(R.drawable.bg_circle_stroke_secondary));
                            digitView = PinFragment.this.findViewCached(R.id.text4);
                            Intrinsics.checkNotNullExpressionValue(digitView, "text4");
                            digitView.setBackground(PinFragment.this.requireContext().getDrawable(R.drawable.bg_circle_stroke_secondary));
                            digitView = PinFragment.this.findViewCached(R.id.text5);
                            Intrinsics.checkNotNullExpressionValue(digitView, "text5");
                            digitView.setBackground(PinFragment.this.requireContext().getDrawable(R.drawable.bg_circle_stroke_secondary));
                        }

                    }
                });
                break;
        }

        // The order of this list defines the positions onNamedIndex branches on; moving an entry
        // changes which position acts as backspace or blank.
        List keys = CollectionsKt.listOf(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", " ", "0", "\u232b"});
        RecyclerView keypad = (RecyclerView) findViewCached(R.id.keypad);
        Intrinsics.checkNotNullExpressionValue(keypad, "keypad");
        // Three columns lay the twelve keys out as four rows, the bottom row holding the blank
        // key, "0" and the last entry.
        keypad.setLayoutManager((RecyclerView.LayoutManager)(new GridLayoutManager(requireContext(), 3)));
        RecyclerView keypadView = (RecyclerView) findViewCached(R.id.keypad);
        Intrinsics.checkNotNullExpressionValue(keypadView, "keypad");
        // The fragment itself is the listener, so each key click lands in onNamedIndex.
        keypadView.setAdapter((RecyclerView.Adapter)(new KeypadAdapter((List)keys, (StringIntListener)this)));
    }

    /**
     * status goes both into the field and into the arguments, so onCreate restores it when the
     * system re-creates the fragment through the no-argument constructor.
     */
    public PinFragment(String status) {
        super();
        Intrinsics.checkNotNullParameter(status, "status");

        this.status = status;
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
        this.viewModelLazy$delegate =
                CoroutineUtils.lazy(new PinViewModelInitializer(this, null, null));

        Integer[] digits = new Integer[6];
        for (int i = 0; i < 6; ++i) digits[i] = null;

        // Every slot starts empty, so the first digit goes into slot 0.
        this.pinDigits = digits;
    }

    /** The constructor the system re-creates the fragment with, after rotation or process restore. */
    public PinFragment() {
        // An empty status selects neither mode until onCreate reads the saved arguments.
        this("");
    }

    /**
     * Returns the view with this id from the fragment's root, looking it up once and serving later
     * calls from viewCache.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) this.viewCache = new HashMap();

        View cachedView = (View)this.viewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            // Before onCreateView or after the view is destroyed there is no root, so null is
            // returned uncached, and callers' not-null checks then throw.
            if (rootView == null) return null;

            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    public final PinViewModel getViewModel() {
        // The first call runs PinViewModelInitializer; later calls return the same instance.
        return (PinViewModel)this.viewModelLazy$delegate.getValue();
    }
}
