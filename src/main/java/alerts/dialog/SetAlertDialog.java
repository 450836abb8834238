/*
 * Bottom-sheet form that builds one SetAlertRequest for an instrument and then either creates a
 * new alert or modifies an existing one. newInstance puts the instrument and an optional alert
 * into the arguments. onCreateView inflates the data-bound layout. onViewCreated reads the
 * arguments, fills the condition spinner from AppState.conditions and seeds defaults from the
 * instrument; when an alert is given, it overwrites those defaults with the alert's values. After
 * that, the text watcher, radio listener, spinner listener and date callback each write their part
 * of the shared request, and the price-related ones rebuild the order tag. The create button sends
 * the request through SetAlarmViewModel's scope, and its callback posts a refresh event and closes
 * the sheet.
 */
package alerts.dialog;

import org.greenrobot.eventbus.EventBus;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.config.AppState;
import app.config.AppUtils;
import app.databinding.SetAlertBinding;
import app.network.api.CoroutineErrorHandler;
import app.util.DateFormats;
import app.util.DateTimePickerListener;

import in.bririlix.android.model.Alert;
import in.bririlix.android.model.AlertCondition;
import in.bririlix.android.model.AlertRefreshEvent;
import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.SetAlertRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class SetAlertDialog extends BottomSheetDialogFragment implements View.OnClickListener, TextWatcher, RadioGroup.OnCheckedChangeListener {

    /**
     * Maps view ids to views. It is created on first lookup by _$_findCachedViewById and emptied
     * in onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Read from the arguments in onViewCreated. The spinner listener and afterTextChanged both
     * assert it is non-null when they build the order tag.
     */
    public Instrument instrument;
    /**
     * A non-null alert puts the dialog in edit mode: fields are prefilled from it, the button
     * reads MODIFY, and create calls modifyAlert with its id instead of setAlert.
     */
    public Alert alert;
    /**
     * Assigned in onCreateView. Any access through bindingOf or the null checks below throws if it
     * is still unset.
     */
    public SetAlertBinding binding;
    /**
     * The view model is looked up through ViewModelProvider on the first getViewModel call, and
     * that same instance is reused afterwards.
     */
    public final Lazy viewModel$delegate = CoroutineUtils.lazy(new ViewModelProvider(this, null, null));
    /**
     * The single request that every listener mutates in place. The create and modify paths send
     * this exact object.
     */
    public final SetAlertRequest request = new SetAlertRequest();
    /**
     * Flipped by the advanceOptions click and pushed into binding.limitSelected. onCreateView also
     * reads it, so a view rebuilt on the same fragment shows the current state.
     */
    public boolean advanceOptionsShown;

    /**
     * Static accessor used by ConditionSpinnerListener and the anonymous callbacks. It returns the
     * binding, or throws UninitializedPropertyAccessException when onCreateView has not assigned
     * it yet.
     */
    public static final SetAlertBinding bindingOf(SetAlertDialog dialog) {
        SetAlertBinding setAlertBinding = dialog.binding;
        if (setAlertBinding != null) {
            return setAlertBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The instrument is mandatory and checked here; the alert may be null, which means create
     * mode. Both go into the argument bundle as parcelables and are read back in onViewCreated.
     */
    public static final SetAlertDialog newInstance(Instrument instrument2, Alert alert2) {
        Intrinsics.checkNotNullParameter(instrument2, "instrument");
        SetAlertDialog setAlertDialog = new SetAlertDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("instrument", instrument2);
        bundle.putParcelable("alert", alert2);
        setAlertDialog.setArguments(bundle);
        return setAlertDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        switch (view.getId()) {
            case R.id.advanceOptions:
                // Toggles the advanced section. The new value is stored in the field first and
                // then mirrored to the binding, so both stay in agreement.
                boolean z = !this.advanceOptionsShown;
                this.advanceOptionsShown = z;
                SetAlertBinding setAlertBinding = this.binding;
                if (setAlertBinding != null) {
                    setAlertBinding.setLimitSelected(Boolean.valueOf(z));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Cancel and close both dismiss without sending anything, so any edits to the request
            // are discarded with the fragment.
            case R.id.cancel:
            case R.id.close:
                dismiss();
                return;
            case R.id.changeExpiry:
                Context requireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Receives the picked date as display text plus a time value. It shows the text
                // and stores the time in the request exactly as the picker listener reports it.
                DateFormats.DateCallback dateCallback = new DateFormats.DateCallback() {
                    @Override
                    public void onDateSelected(String dateStr, long time) {
                        Intrinsics.checkNotNullParameter(dateStr, "dateStr");
                        TextView expiryText = SetAlertDialog.bindingOf(SetAlertDialog.this).quantityText;
                        Intrinsics.checkNotNullExpressionValue(expiryText, "binding.expiryTime");
                        expiryText.setText(dateStr);
                        SetAlertDialog.this.request.setExpiry(time);
                    }
                };
                // Captured before the picker is built and used as its minimum date, so days
                // earlier than now cannot be chosen.
                long currentTimeMillis = System.currentTimeMillis();
                Intrinsics.checkNotNullParameter(requireContext, "context");
                Intrinsics.checkNotNullParameter(dateCallback, "callback");
                Calendar instance = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
                Calendar instance2 = Calendar.getInstance();
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The month is
                // zero-based, which is the form DatePickerDialog expects, so the picker opens on
                // today.
                int i = instance2.get(1);
                int i2 = instance2.get(2);
                int i3 = instance2.get(5);
                // DateTimePickerListener receives both calendars, the context and the callback,
                // and produces the values handed to onDateSelected.
                DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext, R.style.DatePickerDialogTheme, new DateTimePickerListener(instance, requireContext, dateCallback, instance2), i, i2, i3);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                Intrinsics.checkNotNullExpressionValue(datePicker, "datePicker.datePicker");
                datePicker.setMinDate(currentTimeMillis);
                datePickerDialog.show();
                return;
            case R.id.create:
                // Edit mode: the existing alert's id is sent together with the request to
                // modifyAlert.
                if (this.alert != null) {
                    SetAlarmViewModel viewModel = getViewModel();
                    Alert alert3 = this.alert;
                    Intrinsics.checkNotNull(alert3);
                    String id = alert3.getId();
                    SetAlertRequest setAlertRequest = this.request;
                    AlertCallback callback = new AlertCallback() {
                        @Override
                        public void onComplete() {
                            // Posted as a sticky event so that a subscriber registering after this
                            // point still receives the refresh. The sheet is dismissed only after
                            // posting.
                            EventBus.getDefault().postSticky(new AlertRefreshEvent(true));
                            SetAlertDialog.this.dismiss();
                        }
                    };
                    Intrinsics.checkNotNullParameter(id, "alertId");
                    Intrinsics.checkNotNullParameter(setAlertRequest, "requestObj");
                    Intrinsics.checkNotNullParameter(callback, "callback");
                    // The work runs in the view model's coroutine scope with
                    // CoroutineErrorHandler.handler. The dialog closes only when the callback's
                    // onComplete runs, not when the launch returns.
                    CoroutineUtils.launch(viewModel.scope, CoroutineErrorHandler.handler, null, (scope, continuation) -> ModifyAlertContinuationKt.modifyAlert(viewModel, setAlertRequest, id, callback, continuation), 2, null);
                    return;
                }
                // Create mode: no alert id exists, so setAlert receives only the request and the
                // same refresh-and-dismiss callback.
                SetAlarmViewModel viewModel2 = getViewModel();
                SetAlertRequest setAlertRequest2 = this.request;
                AlertCallback callback2 = new AlertCallback() {
                    @Override
                    public void onComplete() {
                        EventBus.getDefault().postSticky(new AlertRefreshEvent(true));
                        SetAlertDialog.this.dismiss();
                    }
                };
                Intrinsics.checkNotNullParameter(setAlertRequest2, "requestObj");
                Intrinsics.checkNotNullParameter(callback2, "callback");
                CoroutineUtils.launch(viewModel2.scope, CoroutineErrorHandler.handler, null, (scope, continuation) -> SetAlertContinuationKt.setAlert(viewModel2, setAlertRequest2, callback2, continuation), 2, null);
                return;
            default:
                return;
        }
    }

    /**
     * Forces the lazy delegate, which resolves the view model once and returns the cached instance
     * on later calls.
     */
    public final SetAlarmViewModel getViewModel() {
        return (SetAlarmViewModel) this.viewModel$delegate.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment machinery attaches the returned root view
        // itself.
        SetAlertBinding setAlertBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_set_alarm, viewGroup, false);
        this.binding = setAlertBinding;
        if (setAlertBinding != null) {
            // The initial binding flags come from the stored advanced-options state. The market
            // flag starts false until the spinner listener sets it from the chosen condition.
            setAlertBinding.setLimitSelected(Boolean.valueOf(this.advanceOptionsShown));
            SetAlertBinding setAlertBinding2 = this.binding;
            if (setAlertBinding2 != null) {
                setAlertBinding2.setMarketSelected(Boolean.FALSE);
                SetAlertBinding setAlertBinding3 = this.binding;
                if (setAlertBinding3 != null) {
                    return setAlertBinding3.getRoot();
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy. Clearing the map makes the next view
        // look up fresh views instead of returning stale ones.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The close, changeExpiry, message, cancel and create views each get a rounded background.
        // Each call passes a colour string and eight equal radius values of 15.
        AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(R.id.close);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "close");
        appCompatImageView.setBackground(AppUtils.createRoundedBackground("#5f3FBC8A", new float[]{15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f}));
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) _$_findCachedViewById(R.id.changeExpiry);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "changeExpiry");
        appCompatImageView2.setBackground(AppUtils.createRoundedBackground("#5f3FBC8A", new float[]{15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f}));
        AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(R.id.message);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "message");
        appCompatTextView.setBackground(AppUtils.createRoundedBackground("#2fffa34d", new float[]{15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f}));
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) _$_findCachedViewById(R.id.cancel);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "cancel");
        appCompatTextView2.setBackground(AppUtils.createRoundedBackground("#EBEDF9", new float[]{15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f}));
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) _$_findCachedViewById(R.id.create);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "create");
        appCompatTextView3.setBackground(AppUtils.createRoundedBackground("#10C47D", new float[]{15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f}));
        // Without arguments, none of the setup below runs and only the close listener at the end
        // is attached.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.instrument = (Instrument) arguments.getParcelable("instrument");
            this.alert = (Alert) arguments.getParcelable("alert");
            // All of the request defaults, the spinner and the listeners depend on the instrument.
            // If it is missing, only the close button works.
            if (this.instrument != null) {
                SetAlertRequest setAlertRequest = this.request;
                Instrument instrument2 = this.instrument;
                Intrinsics.checkNotNull(instrument2);
                // Exchange and token come from the instrument here; in edit mode they are
                // overwritten later from the alert.
                setAlertRequest.setExchange(instrument2.getExchange());
                SetAlertRequest setAlertRequest2 = this.request;
                Instrument instrument3 = this.instrument;
                Intrinsics.checkNotNull(instrument3);
                setAlertRequest2.setInstrument_token(instrument3.getToken());
                // Spinner labels are collected in AppState.conditions order, and
                // ConditionSpinnerListener relies on that order to map a position back to a
                // condition.
                ArrayList arrayList = new ArrayList();
                AppState appState = AppState.INSTANCE;
                int size = AppState.conditions.size();
                for (int i = 0; i < size; i++) {
                    AppState appState2 = AppState.INSTANCE;
                    arrayList.add(AppState.conditions.get(i).getLabel());
                }
                ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, arrayList);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Spinner spinner = (Spinner) _$_findCachedViewById(R.id.alertCondition);
                Intrinsics.checkNotNullExpressionValue(spinner, "alertCondition");
                spinner.setAdapter(arrayAdapter);
                Spinner spinner2 = (Spinner) _$_findCachedViewById(R.id.alertCondition);
                Intrinsics.checkNotNullExpressionValue(spinner2, "alertCondition");
                spinner2.setOnItemSelectedListener(new ConditionSpinnerListener(this));
                SetAlertBinding setAlertBinding = this.binding;
                if (setAlertBinding != null) {
                    // The trigger and quantity inputs both start with the instrument's last traded
                    // price as text, e.g. 245.5 shows as "245.5".
                    EditText editText = setAlertBinding.triggerInput;
                    Instrument instrument4 = this.instrument;
                    Intrinsics.checkNotNull(instrument4);
                    editText.setText(String.valueOf(instrument4.getLtp()));
                    SetAlertBinding setAlertBinding2 = this.binding;
                    if (setAlertBinding2 != null) {
                        EditText editText2 = setAlertBinding2.quantityInput;
                        Instrument instrument5 = this.instrument;
                        Intrinsics.checkNotNull(instrument5);
                        editText2.setText(String.valueOf(instrument5.getLtp()));
                        SetAlertBinding setAlertBinding3 = this.binding;
                        if (setAlertBinding3 != null) {
                            TextView textView = setAlertBinding3.quantityText;
                            Intrinsics.checkNotNullExpressionValue(textView, "binding.expiryTime");
                            // Default expiry: the helper's value is formatted as milliseconds with
                            // a 12-hour clock and AM/PM marker. If formatting throws, the
                            // exception text is displayed instead.
                            long dateDaysAgo = AppUtils.getDateDaysAgo(-1);
                            String format;
                            try {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                                format = simpleDateFormat.format(new Date(dateDaysAgo));
                                Intrinsics.checkNotNullExpressionValue(format, "sdf.format(netDate)");
                            } catch (Exception e) {
                                format = e.toString();
                            }
                            textView.setText(format);
                            // The request stores the same helper value divided by 1000, i.e. in
                            // seconds; for example, 86,400,000 ms becomes 86,400.
                            this.request.setExpiry(AppUtils.getDateDaysAgo(-1) / 1000L);
                            ArrayList<Double> user_set_values = this.request.getUser_set_values();
                            Instrument instrument6 = this.instrument;
                            Intrinsics.checkNotNull(instrument6);
                            // ArrayList.set replaces an existing slot, so the request's value list
                            // must already hold index 0. Slot 0 starts as the last traded price.
                            user_set_values.set(0, instrument6.getLtp());
                            SetAlertRequest setAlertRequest3 = this.request;
                            Instrument instrument7 = this.instrument;
                            Intrinsics.checkNotNull(instrument7);
                            // The display name is the default user message. Edit mode replaces it
                            // with the alert's own message.
                            setAlertRequest3.setUser_message(instrument7.getDisplay_name());
                            SetAlertBinding setAlertBinding4 = this.binding;
                            if (setAlertBinding4 != null) {
                                // These four views route clicks to onClick; ids not matched there
                                // fall to the default branch and do nothing.
                                setAlertBinding4.titleText.setOnClickListener(this);
                                SetAlertBinding setAlertBinding5 = this.binding;
                                if (setAlertBinding5 != null) {
                                    setAlertBinding5.iconView.setOnClickListener(this);
                                    SetAlertBinding setAlertBinding6 = this.binding;
                                    if (setAlertBinding6 != null) {
                                        setAlertBinding6.priceText.setOnClickListener(this);
                                        SetAlertBinding setAlertBinding7 = this.binding;
                                        if (setAlertBinding7 != null) {
                                            setAlertBinding7.subtitleText.setOnClickListener(this);
                                            SetAlertBinding setAlertBinding8 = this.binding;
                                            if (setAlertBinding8 != null) {
                                                // One watcher serves all of these fields.
                                                // afterTextChanged works out which one changed and
                                                // updates the matching part of the request.
                                                setAlertBinding8.priceInput.addTextChangedListener(this);
                                                SetAlertBinding setAlertBinding9 = this.binding;
                                                if (setAlertBinding9 != null) {
                                                    setAlertBinding9.triggerInput.addTextChangedListener(this);
                                                    SetAlertBinding setAlertBinding10 = this.binding;
                                                    if (setAlertBinding10 != null) {
                                                        setAlertBinding10.quantityInput.addTextChangedListener(this);
                                                        SetAlertBinding setAlertBinding11 = this.binding;
                                                        if (setAlertBinding11 != null) {
                                                            setAlertBinding11.notesInput.addTextChangedListener(this);
                                                            SetAlertBinding setAlertBinding12 = this.binding;
                                                            if (setAlertBinding12 != null) {
                                                                setAlertBinding12.limitLabel.addTextChangedListener(this);
                                                                SetAlertBinding setAlertBinding13 = this.binding;
                                                                if (setAlertBinding13 != null) {
                                                                    // Radio changes go to onCheckedChanged, which acts
                                                                    // only when the group's id is the frequency group.
                                                                    setAlertBinding13.orderTypeGroup.setOnCheckedChangeListener(this);
                                                                    Alert alert2 = this.alert;
                                                                    // Edit mode begins here. Every value set below
                                                                    // overrides the instrument-based defaults set above.
                                                                    if (alert2 != null) {
                                                                        Intrinsics.checkNotNull(alert2);
                                                                        Intrinsics.checkNotNullParameter(alert2, "alert");
                                                                        this.request.setCondition(alert2.getCondition_type());
                                                                        Spinner spinner3 = (Spinner) _$_findCachedViewById(R.id.alertCondition);
                                                                        AppState appState3 = AppState.INSTANCE;
                                                                        // A linear search for the first condition whose code
                                                                        // matches the alert's condition type, ignoring case.
                                                                        // i2 ends as that index, or -1 if nothing matches.
                                                                        Iterator<AlertCondition> it = AppState.conditions.iterator();
                                                                        int i2 = 0;
                                                                        while (true) {
                                                                            if (!it.hasNext()) {
                                                                                i2 = -1;
                                                                                break;
                                                                            } else if (CoroutineUtils.stringEquals(it.next().getCondition(), alert2.getCondition_type(), true)) {
                                                                                break;
                                                                            } else {
                                                                                i2++;
                                                                            }
                                                                        }
                                                                        // Selecting the item triggers
                                                                        // ConditionSpinnerListener, which rewrites the
                                                                        // request's condition and multi-valued flag from the
                                                                        // list entry.
                                                                        spinner3.setSelection(i2, true);
                                                                        // One stored value fills the single price field. Two
                                                                        // or more fill the lower and upper bounds from
                                                                        // indexes 0 and 1, and any further values are
                                                                        // ignored. With zero values, no field is set.
                                                                        if (alert2.getUser_set_values().size() == 1) {
                                                                            this.request.getUser_set_values().set(0, alert2.getUser_set_values().get(0));
                                                                            ((AppCompatEditText) _$_findCachedViewById(R.id.price)).setText(String.valueOf(alert2.getUser_set_values().get(0).doubleValue()));
                                                                        } else if (alert2.getUser_set_values().size() > 1) {
                                                                            this.request.getUser_set_values().set(0, alert2.getUser_set_values().get(0));
                                                                            // Setting index 1 requires the request's value list
                                                                            // to already have two slots.
                                                                            this.request.getUser_set_values().set(1, alert2.getUser_set_values().get(1));
                                                                            ((AppCompatEditText) _$_findCachedViewById(R.id.lowerBound)).setText(String.valueOf(alert2.getUser_set_values().get(0).doubleValue()));
                                                                            ((AppCompatEditText) _$_findCachedViewById(R.id.upperBound)).setText(String.valueOf(alert2.getUser_set_values().get(1).doubleValue()));
                                                                        }
                                                                        this.request.setFrequency(alert2.getFrequency());
                                                                        // "once" is matched ignoring case; any other
                                                                        // frequency string checks the recurring button
                                                                        // instead.
                                                                        if (CoroutineUtils.stringEquals(alert2.getFrequency(), "once", true)) {
                                                                            RadioButton radioButton = (RadioButton) _$_findCachedViewById(R.id.once);
                                                                            Intrinsics.checkNotNullExpressionValue(radioButton, "once");
                                                                            radioButton.setChecked(true);
                                                                        } else {
                                                                            RadioButton radioButton2 = (RadioButton) _$_findCachedViewById(R.id.recurring);
                                                                            Intrinsics.checkNotNullExpressionValue(radioButton2, "recurring");
                                                                            radioButton2.setChecked(true);
                                                                        }
                                                                        this.request.setWait_time(alert2.getWait_time());
                                                                        ((AppCompatEditText) _$_findCachedViewById(R.id.interval)).setText(String.valueOf(Long.parseLong(alert2.getWait_time()) / ((long) 60)));
                                                                        // The alert's expiry is in seconds, so it is
                                                                        // multiplied by 1000 for Date. It is then shown in a
                                                                        // fixed Asia/Kolkata zone rather than the device's
                                                                        // zone.
                                                                        this.request.setExpiry(alert2.getExpiry());
                                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) _$_findCachedViewById(R.id.expiryTime);
                                                                        Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "expiryTime");
                                                                        long expiry = alert2.getExpiry();
                                                                        String format2;
                                                                        try {
                                                                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                                                            simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                                                                            format2 = simpleDateFormat2.format(new Date(expiry * ((long) 1000)));
                                                                            Intrinsics.checkNotNullExpressionValue(format2, "sdf.format(netDate)");
                                                                        } catch (Exception e2) {
                                                                            format2 = e2.toString();
                                                                        }
                                                                        appCompatTextView4.setText(format2);
                                                                        // Exchange, token and message are taken from the
                                                                        // alert, so a modify request keeps the alert's
                                                                        // values even if the instrument's differ.
                                                                        this.request.setExchange(alert2.getExchange());
                                                                        this.request.setInstrument_token(alert2.getToken());
                                                                        this.request.setUser_message(alert2.getUser_message());
                                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) _$_findCachedViewById(R.id.create);
                                                                        Intrinsics.checkNotNullExpressionValue(appCompatTextView5, "create");
                                                                        // Only the label changes here; onClick decides
                                                                        // between modify and create by whether alert is
                                                                        // null.
                                                                        appCompatTextView5.setText("MODIFY");
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        ((AppCompatImageView) _$_findCachedViewById(R.id.close)).setOnClickListener(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is STYLE_NORMAL. The bottom-sheet theme is applied here in onCreate, before the
        // dialog is built.
        setStyle(0, R.style.BottomSheetDialog);
    }

    // Looks up a view of the dialog by id, caching the result.
    public View _$_findCachedViewById(int i) {
        // The map is created lazily on the first lookup and cleared in onDestroyView.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // Before the view exists, this returns null without caching, so a later call can still
            // find the view.
            if (view2 == null) {
                return null;
            }
            HashMap hashMap = this._$_findViewCache;
            View findViewById = view2.findViewById(i);
            // A missing id is stored as null. Since get then returns null, the lookup is simply
            // repeated on the next call.
            hashMap.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Not used; all updates happen in afterTextChanged once the edit is complete.
     */
    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        boolean z;
        Intrinsics.checkNotNull(s);
        // The edited field is identified by comparing hash codes of the texts.
        int hashCode = s.hashCode();
        AppCompatEditText appCompatEditText = (AppCompatEditText) _$_findCachedViewById(R.id.interval);
        Intrinsics.checkNotNullExpressionValue(appCompatEditText, "interval");
        Editable intervalText = appCompatEditText.getText();
        // Fields are tried in order: interval, price, lower bound, upper bound, message; the first
        // match wins. Interval minutes are stored as seconds, e.g. "15" becomes "900". This branch
        // returns without rebuilding the order tag.
        if (hashCode == (intervalText != null ? intervalText.hashCode() : 0)) {
            AppCompatEditText appCompatEditText2 = (AppCompatEditText) _$_findCachedViewById(R.id.interval);
            Intrinsics.checkNotNullExpressionValue(appCompatEditText2, "interval");
            if (!TextUtils.isEmpty(appCompatEditText2.getText())) {
                SetAlertRequest setAlertRequest = this.request;
                AppCompatEditText appCompatEditText3 = (AppCompatEditText) _$_findCachedViewById(R.id.interval);
                Intrinsics.checkNotNullExpressionValue(appCompatEditText3, "interval");
                setAlertRequest.setWait_time(String.valueOf(Integer.parseInt(String.valueOf(appCompatEditText3.getText())) * 60));
                return;
            }
            return;
        }
        AppCompatEditText appCompatEditText4 = (AppCompatEditText) _$_findCachedViewById(R.id.price);
        Intrinsics.checkNotNullExpressionValue(appCompatEditText4, "price");
        Editable priceText = appCompatEditText4.getText();
        // The price goes into slot 0. An empty field returns early and leaves the previous value
        // in place.
        if (hashCode == (priceText != null ? priceText.hashCode() : 0)) {
            AppCompatEditText appCompatEditText5 = (AppCompatEditText) _$_findCachedViewById(R.id.price);
            Intrinsics.checkNotNullExpressionValue(appCompatEditText5, "price");
            if (!TextUtils.isEmpty(appCompatEditText5.getText())) {
                ArrayList<Double> user_set_values = this.request.getUser_set_values();
                AppCompatEditText appCompatEditText6 = (AppCompatEditText) _$_findCachedViewById(R.id.price);
                Intrinsics.checkNotNullExpressionValue(appCompatEditText6, "price");
                user_set_values.set(0, Double.parseDouble(String.valueOf(appCompatEditText6.getText())));
            } else {
                return;
            }
        } else {
            AppCompatEditText appCompatEditText7 = (AppCompatEditText) _$_findCachedViewById(R.id.lowerBound);
            Intrinsics.checkNotNullExpressionValue(appCompatEditText7, "lowerBound");
            Editable lowerBoundText = appCompatEditText7.getText();
            // The lower bound shares slot 0 with the single price, since a range alert keeps its
            // lower value where a single-value alert keeps its price.
            if (hashCode == (lowerBoundText != null ? lowerBoundText.hashCode() : 0)) {
                AppCompatEditText appCompatEditText8 = (AppCompatEditText) _$_findCachedViewById(R.id.lowerBound);
                Intrinsics.checkNotNullExpressionValue(appCompatEditText8, "lowerBound");
                if (!TextUtils.isEmpty(appCompatEditText8.getText())) {
                    ArrayList<Double> user_set_values2 = this.request.getUser_set_values();
                    AppCompatEditText appCompatEditText9 = (AppCompatEditText) _$_findCachedViewById(R.id.lowerBound);
                    Intrinsics.checkNotNullExpressionValue(appCompatEditText9, "lowerBound");
                    user_set_values2.set(0, Double.parseDouble(String.valueOf(appCompatEditText9.getText())));
                } else {
                    return;
                }
            } else {
                AppCompatEditText appCompatEditText10 = (AppCompatEditText) _$_findCachedViewById(R.id.upperBound);
                Intrinsics.checkNotNullExpressionValue(appCompatEditText10, "upperBound");
                Editable upperBoundText = appCompatEditText10.getText();
                if (hashCode == (upperBoundText != null ? upperBoundText.hashCode() : 0)) {
                    AppCompatEditText appCompatEditText11 = (AppCompatEditText) _$_findCachedViewById(R.id.upperBound);
                    Intrinsics.checkNotNullExpressionValue(appCompatEditText11, "upperBound");
                    if (!TextUtils.isEmpty(appCompatEditText11.getText())) {
                        AppCompatEditText appCompatEditText12 = (AppCompatEditText) _$_findCachedViewById(R.id.upperBound);
                        Intrinsics.checkNotNullExpressionValue(appCompatEditText12, "upperBound");
                        double parseDouble = Double.parseDouble(String.valueOf(appCompatEditText12.getText()));
                        AppCompatEditText appCompatEditText13 = (AppCompatEditText) _$_findCachedViewById(R.id.lowerBound);
                        Intrinsics.checkNotNullExpressionValue(appCompatEditText13, "lowerBound");
                        // The upper value is stored only if it is not below the lower field's
                        // value. With lower 100, upper 95 shows the error and leaves slot 1
                        // unchanged, while upper 105 stores 105 in slot 1.
                        if (parseDouble < Double.parseDouble(String.valueOf(appCompatEditText13.getText()))) {
                            AppCompatEditText appCompatEditText14 = (AppCompatEditText) _$_findCachedViewById(R.id.upperBound);
                            Intrinsics.checkNotNullExpressionValue(appCompatEditText14, "upperBound");
                            appCompatEditText14.setError("Upper bound must be greater than lower bound");
                        } else {
                            ArrayList<Double> user_set_values3 = this.request.getUser_set_values();
                            AppCompatEditText appCompatEditText15 = (AppCompatEditText) _$_findCachedViewById(R.id.upperBound);
                            Intrinsics.checkNotNullExpressionValue(appCompatEditText15, "upperBound");
                            user_set_values3.set(1, Double.parseDouble(String.valueOf(appCompatEditText15.getText())));
                        }
                    } else {
                        return;
                    }
                } else {
                    AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(R.id.message);
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView, "message");
                    // The message field is checked last. A matching, non-empty text becomes the
                    // user message, and the method returns without rebuilding the order tag.
                    if (hashCode == appCompatTextView.getText().hashCode()) {
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) _$_findCachedViewById(R.id.message);
                        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "message");
                        z = !TextUtils.isEmpty(appCompatTextView2.getText());
                    } else {
                        z = false;
                    }
                    if (z) {
                        SetAlertRequest setAlertRequest2 = this.request;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) _$_findCachedViewById(R.id.message);
                        Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "message");
                        setAlertRequest2.setUser_message(appCompatTextView3.getText().toString());
                        return;
                    }
                    return;
                }
            }
        }
        // Reached only after a price, lower-bound or upper-bound update. The order tag is rebuilt
        // from the trading symbol and the updated request.
        SetAlertBinding setAlertBinding = this.binding;
        if (setAlertBinding != null) {
            SetAlarmViewModel viewModel = getViewModel();
            Instrument instrument2 = this.instrument;
            Intrinsics.checkNotNull(instrument2);
            setAlertBinding.setOrderTag(viewModel.buildAlertMessage(instrument2.getTrading_symbol(), this.request));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        SetAlertRequest setAlertRequest;
        String str;
        Intrinsics.checkNotNull(radioGroup);
        // Only the group whose id is frequency is handled. Its once and recurring buttons map to
        // those strings, and any other checked id leaves the frequency unchanged.
        if (radioGroup.getId() == R.id.frequency) {
            if (i == R.id.once) {
                setAlertRequest = this.request;
                str = "once";
            } else if (i != R.id.recurring) {
                return;
            } else {
                setAlertRequest = this.request;
                str = "recurring";
            }
            setAlertRequest.setFrequency(str);
        }
    }

    /**
     * Completion hook for the view-model calls. Both implementations in this dialog post a sticky
     * AlertRefreshEvent and then dismiss the sheet.
     */
    public interface AlertCallback {
        void onComplete();
    }
}
