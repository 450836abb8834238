/*
 * Bottom sheet for editing order defaults: a notification switch plus four radio rows for
 * execution type, order type, product type and validity. onViewCreated builds each row through the
 * ViewModel's createRadioGroup and pre-checks the entry that matches the shared
 * AppState.userSettings, or the first entry if none matches. It then attaches a listener that
 * writes each new choice straight into that same settings object. Pressing save launches
 * SaveUserSettingsContinuation on the ViewModel's scope, and when saveResult emits true the sheet
 * dismisses itself. Child views are found through a per-id cache that onDestroyView clears.
 */
package app.orderpref.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatButton;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.config.AppState;
import app.network.api.CoroutineErrorHandler;

import in.bririlix.android.model.UserSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class OrderPreferencesDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The ViewModel is resolved by ViewModelInitializer on the first getViewModel call and reused
     * after that.
     */
    public final kotlin.Lazy viewModelLazy$delegate = CoroutineUtils.lazy(new ViewModelInitializer(this, null, null));

    /**
     * Id-to-view cache used by findChildView. It is cleared in onDestroyView so a recreated layout
     * does not get views from the destroyed one.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNull(buttonView);
        // Only the notification switch is handled here; other compound buttons are ignored.
        if (buttonView.getId() == R.id.notificationStatus) {
            AppState state = AppState.INSTANCE;
            UserSettings settings = AppState.userSettings;
            // When no settings are loaded, the toggle is not stored anywhere.
            if (settings != null) {
                settings.setShow_order_update(isChecked);

            }

            // This re-read asserts non-null, so when userSettings is null the handler throws here
            // right after skipping the write.
            settings = AppState.userSettings;
            Intrinsics.checkNotNull(settings);
            boolean showOrderUpdate = settings.getShow_order_update();
            String tag = "userSetTag";
            String message = String.valueOf(showOrderUpdate);
            Log.d(tag, message);
        }

    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        // Only the save button starts a save.
        if (view.getId() == R.id.savePref) {
            OrderPreferencesViewModel viewModel = this.getViewModel();
            Objects.requireNonNull(viewModel);

            AppState state = AppState.INSTANCE;
            // Without loaded settings the click does nothing, and the sheet stays open.
            if (AppState.userSettings != null) {
                CoroutineScope scope = viewModel.viewModelScope;

                kotlin.coroutines.CoroutineContext errorHandler = CoroutineErrorHandler.NONE;
                // The save runs asynchronously in viewModelScope. Its outcome comes back through
                // saveResult, which onViewCreated observes.
                CoroutineUtils.launch(scope, CoroutineErrorHandler.handler, null, new SaveUserSettingsContinuation(viewModel, null), 2, null);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views means lookups after the view is recreated find the new views.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AppState state = AppState.INSTANCE;
        // The switch is set before its listener is attached, so restoring the saved value does not
        // fire onCheckedChanged.
        if (AppState.userSettings != null) {
            Switch notificationStatus = (Switch) this.findChildView(R.id.notificationStatus);
            Intrinsics.checkNotNullExpressionValue(notificationStatus, "notificationStatus");
            UserSettings settings = AppState.userSettings;
            Intrinsics.checkNotNull(settings);
            notificationStatus.setChecked(settings.getShow_order_update());
            // This second lookup is served from the cache filled by the first.
            Switch notificationSwitch = (Switch) this.findChildView(R.id.notificationStatus);
            notificationSwitch.setOnCheckedChangeListener(this);
        }

        // Each option list gets its own radio group; the saved setting picks the checked entry, else the first one.
        ArrayList executionTypes = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"REGULAR", "BO", "CO", "AMO"});
        // createRadioGroup adds one button per entry in list order, so child i corresponds to
        // executionTypes[i], which ExecutionTypeListener depends on.
        RadioGroup executionGroup = this.getViewModel().createRadioGroup(executionTypes);
        // The listener is attached before check() below, so the initial selection also passes
        // through it and writes the pre-selected value into the settings.
        executionGroup.setOnCheckedChangeListener(new ExecutionTypeListener(executionTypes));
        Iterator executionIterator = executionTypes.iterator();
        int executionPos = 0;
        // Linear search for the saved execution type. The loop stops with executionPos at the
        // match, or sets it to -1 once the list runs out; a saved "CO" stops at 2.
        while (true) {
            if (!executionIterator.hasNext()) {
                executionPos = -1;
                break;
            }
            String type = (String) executionIterator.next();
            UserSettings settings = AppState.userSettings;
            // Null settings compare as null, which matches no entry, so the row falls back to the
            // first button.
            if (Intrinsics.areEqual(type, settings != null ? settings.getExecution_type() : null)) {
                break;
            }
            executionPos++;
        }
        // A position of -1 falls back to child 0, "REGULAR".
        View executionChild = executionGroup.getChildAt(executionPos <= -1 ? 0 : executionPos);
        Intrinsics.checkNotNullExpressionValue(executionChild, "radioGroup.getChildAt(if\u2026 -1) selectionPos else 0)");
        // Checking fires ExecutionTypeListener, so with no saved match and settings present,
        // "REGULAR" is written into the settings.
        executionGroup.check(executionChild.getId());
        ((RadioGroup) this.findChildView(R.id.executionTypes)).removeAllViews();
        ((RadioGroup) this.findChildView(R.id.executionTypes)).addView(executionGroup);

        // Same search for order types: a saved "SLM" gives orderPos 3, and no match checks
        // "LIMIT".
        ArrayList orderTypes = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"LIMIT", "MARKET", "SL", "SLM"});
        RadioGroup orderGroup = this.getViewModel().createRadioGroup(orderTypes);
        orderGroup.setOnCheckedChangeListener(new OrderTypeListener(orderTypes));
        Iterator orderIterator = orderTypes.iterator();
        int orderPos = 0;
        while (true) {
            if (!orderIterator.hasNext()) {
                orderPos = -1;
                break;
            }
            String type = (String) orderIterator.next();
            UserSettings settings = AppState.userSettings;
            if (Intrinsics.areEqual(type, settings != null ? settings.getOrder_type() : null)) {
                break;
            }
            orderPos++;
        }
        View orderChild = orderGroup.getChildAt(orderPos <= -1 ? 0 : orderPos);
        Intrinsics.checkNotNullExpressionValue(orderChild, "radioGroup.getChildAt(if\u2026 -1) selectionPos else 0)");
        orderGroup.check(orderChild.getId());
        ((RadioGroup) this.findChildView(R.id.orderTypes)).removeAllViews();
        ((RadioGroup) this.findChildView(R.id.orderTypes)).addView(orderGroup);

        // "CNC/NRML" is a single option string, so it matches only a saved value spelled exactly
        // that way.
        ArrayList productTypes = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"MIS", "CNC/NRML"});
        RadioGroup productGroup = this.getViewModel().createRadioGroup(productTypes);
        productGroup.setOnCheckedChangeListener(new ProductTypeListener(productTypes));
        Iterator productIterator = productTypes.iterator();
        int productPos = 0;
        while (true) {
            if (!productIterator.hasNext()) {
                productPos = -1;
                break;
            }
            String type = (String) productIterator.next();
            UserSettings settings = AppState.userSettings;
            if (Intrinsics.areEqual(type, settings != null ? settings.getProduct_type() : null)) {
                break;
            }
            productPos++;
        }
        View productChild = productGroup.getChildAt(productPos <= -1 ? 0 : productPos);
        Intrinsics.checkNotNullExpressionValue(productChild, "radioGroup.getChildAt(if\u2026 -1) selectionPos else 0)");
        productGroup.check(productChild.getId());
        ((RadioGroup) this.findChildView(R.id.productTypes)).removeAllViews();
        ((RadioGroup) this.findChildView(R.id.productTypes)).addView(productGroup);

        // Validity row with the same search; a saved "IOC" gives validityPos 1, and no match
        // checks "DAY".
        ArrayList validityTypes = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"DAY", "IOC"});
        RadioGroup validityGroup = this.getViewModel().createRadioGroup(validityTypes);
        validityGroup.setOnCheckedChangeListener(new ValidityListener(validityTypes));
        Iterator validityIterator = validityTypes.iterator();
        int validityPos = 0;
        while (true) {
            if (!validityIterator.hasNext()) {
                validityPos = -1;
                break;
            }
            String type = (String) validityIterator.next();
            UserSettings settings = AppState.userSettings;
            if (Intrinsics.areEqual(type, settings != null ? settings.getValidity() : null)) {
                break;
            }
            validityPos++;
        }
        // Written as validityPos > -1, this picks the same child as the <= -1 tests in the rows
        // above.
        View validityChild = validityGroup.getChildAt(validityPos > -1 ? validityPos : 0);
        Intrinsics.checkNotNullExpressionValue(validityChild, "radioGroup.getChildAt(if\u2026 -1) selectionPos else 0)");
        validityGroup.check(validityChild.getId());
        ((RadioGroup) this.findChildView(R.id.validity)).removeAllViews();
        ((RadioGroup) this.findChildView(R.id.validity)).addView(validityGroup);

        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed. Only a true value dismisses; false leaves the sheet open.
        this.getViewModel().saveResult.observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                Boolean saved = (Boolean) value;
                // A null posted to saveResult makes this check throw.
                Intrinsics.checkNotNullExpressionValue(saved, "it");
                if (saved) {
                    OrderPreferencesDialog.this.dismiss();
                }

            }
        });
        ((AppCompatButton) this.findChildView(R.id.savePref)).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.dialog_order_preferences, container, false);
    }

    /**
     * Finds a child view of the fragment's root view and caches it by id.
     */
    public View findChildView(int id) {
        // The cache is created on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cached = (View) this._$_findViewCache.get(id);
        // A null entry counts as a miss, so ids that were not found are searched again on the next
        // call.
        if (cached == null) {
            View root = this.getView();
            // When the fragment has no root view, the lookup returns null and nothing is cached.
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this._$_findViewCache.put(id, cached);
        }

        return cached;
    }

    /**
     * Every call goes through the lazy delegate, so the ViewModel is resolved once and then
     * reused.
     */
    public final OrderPreferencesViewModel getViewModel() {
        kotlin.Lazy lazy = this.viewModelLazy$delegate;
        OrderPreferencesViewModel viewModel = (OrderPreferencesViewModel) lazy.getValue();
        return viewModel;
    }

    /**
     * Initializer for the lazy ViewModel delegate that resolves OrderPreferencesViewModel for the
     * stored lifecycle owner through CoroutineUtils.getViewModel, passing no qualifier and no
     * parameters.
     */
    public static final class ViewModelInitializer extends Lambda<OrderPreferencesViewModel> implements kotlin.jvm.functions.Function0<OrderPreferencesViewModel> {
        public final LifecycleOwner owner;

        @Override
        public OrderPreferencesViewModel invoke() {
            OrderPreferencesViewModel viewModel = (OrderPreferencesViewModel) CoroutineUtils.getViewModel(
                    this.owner,
                    Reflection.getOrCreateKotlinClass(OrderPreferencesViewModel.class),
                    null,
                    null
            );
            return viewModel;
        }

        public ViewModelInitializer(LifecycleOwner owner, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
            super(0);
            this.owner = owner;
        }
    }
}
