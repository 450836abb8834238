/*
 * Base binding for a pager layout; the constructor forwards obj, view and i and keeps no field for
 * the pager.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import in.bririlix.android.customview.CustomViewPager;

public abstract class PagerBinding extends ViewDataBinding
    {

    public PagerBinding(Object obj,View view, int i, CustomViewPager pager)
    {
        super(obj,view,i);
    }
}
