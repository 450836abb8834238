/*
 * Reacts to a choice in the alert-condition spinner by copying that condition into the owning
 * SetAlertDialog's shared request. It then refreshes the dialog's binding from the same entry: the
 * market-selected flag, and the order tag rebuilt through the view model from the instrument's
 * trading symbol and the updated request.
 */
package alerts.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rudra.mudra.R;

import app.config.AppState;
import app.databinding.SetAlertBinding;

import in.bririlix.android.model.AlertCondition;
import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.SetAlertRequest;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SetAlertDialog owner;

    public ConditionSpinnerListener(SetAlertDialog setAlertDialog) {
        this.owner = setAlertDialog;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The item view can be null, so the black text colour is applied only when a view is
        // supplied.
        if (view != null) {
            TextView textView = (TextView) view;
            Context context = this.owner.requireContext();
            textView.setTextColor(context.getColor(R.color.black));
        }
        SetAlertRequest setAlertRequest = this.owner.request;
        AppState appState = AppState.INSTANCE;
        // Position i indexes AppState.conditions directly. This is correct only because
        // SetAlertDialog fills the spinner adapter from this same list in the same order.
        List<AlertCondition> list = AppState.conditions;
        setAlertRequest.setCondition(list.get(i).getCondition());
        this.owner.request.setMultiValued(list.get(i).isMultiValued());
        SetAlertDialog.bindingOf(this.owner).setMarketSelected(Boolean.valueOf(list.get(i).isMultiValued()));
        SetAlertBinding bindingOf = SetAlertDialog.bindingOf(this.owner);
        SetAlarmViewModel viewModel = this.owner.getViewModel();
        Instrument instrument = this.owner.instrument;
        // The owner's instrument must already be set from its arguments; if it is null, this check
        // throws before the order tag is built.
        Intrinsics.checkNotNull(instrument);
        bindingOf.setOrderTag(viewModel.buildAlertMessage(instrument.getTrading_symbol(), this.owner.request));
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
