/*
 * Posts the instrument for the checked radio button to the fragment's view model. The button's
 * index among the group's children is used directly as an index into getInstruments, so the
 * children and the instruments must be in the same order.
 */
package app.instrument;

import android.widget.RadioGroup;

import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;

public final class InstrumentDetailRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final InstrumentDetailFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        int radioId = radioGroup.indexOfChild(radioGroup.findViewById(id));
        InstrumentDetailFragment target = this.fragment;
        target.getViewModel().getInstrumentLiveData().postValue(this.fragment.getViewModel().getInstruments().get(radioId));
    }

    public InstrumentDetailRadioListener(InstrumentDetailFragment fragment) {
        this.fragment = fragment;
    }
}
