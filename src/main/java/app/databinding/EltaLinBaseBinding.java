package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.EltaLin;

/**
 * Base of a scrip-info row (layout_scrip_info): one EltaLin key and value.
 */
public abstract class EltaLinBaseBinding extends ViewDataBinding {

    protected EltaLin eltaLin;

    public EltaLinBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public EltaLin getEltaLin() {
        return eltaLin;
    }

    public abstract void setEltaLin(EltaLin eltaLin);
}
