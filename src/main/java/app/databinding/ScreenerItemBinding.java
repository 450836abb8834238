package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.ScreenerItem;

public abstract class ScreenerItemBinding extends ViewDataBinding
{
    public final LinearLayout root;
    public final AppCompatTextView pchange;
    public final AppCompatTextView symbolView;
    public final AppCompatTextView volume;
    protected ScreenerItem mScreenerItem;

    public ScreenerItemBinding(Object obj, View view, int i,
                               LinearLayout root, AppCompatTextView pchange,
                               AppCompatTextView symbol, AppCompatTextView volume)
        {
            super(obj, view, i);
            this.root = root;
            this.pchange = pchange;
            symbolView = symbol;
            this.volume = volume;
        }

        public ScreenerItem getScreenerItem() {
            return mScreenerItem;
        }

        public abstract void setScreenerItem(ScreenerItem screenerItem);


    }
