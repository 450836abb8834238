/*
 * Base binding for a screener list row. It keeps the root LinearLayout and three text views passed
 * in by a subclass, plus the ScreenerItem shown in the row. The item is read through
 * getScreenerItem and written only through the abstract setScreenerItem, which a subclass
 * implements to schedule a redraw.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.ScreenerItem;

public abstract class ScreenerItemBinding extends ViewDataBinding
{
    public final LinearLayout root;
    public final AppCompatTextView pchangeView;
    public final AppCompatTextView symbolView;
    public final AppCompatTextView volumeView;
    /**
     * Null until setScreenerItem runs; the subclass then shows a 0.0 price and no symbol.
     */
    protected ScreenerItem screenerItem;

    public ScreenerItemBinding(Object obj, View view, int i,
                               LinearLayout root, AppCompatTextView pchange,
                               AppCompatTextView symbol, AppCompatTextView volume)
        {
            super(obj, view, i);
            this.root = root;
            pchangeView = pchange;
            symbolView = symbol;
            volumeView = volume;
        }

        public ScreenerItem getScreenerItem() {
            return screenerItem;
        }

        public AppCompatTextView getPchange() {
            return pchangeView;
        }

        public AppCompatTextView getVolume() {
            return volumeView;
        }

        public abstract void setScreenerItem(ScreenerItem screenerItem);


    }
