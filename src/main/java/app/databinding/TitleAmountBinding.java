package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps only the amount and title views. The parent layout is accepted for the constructor
 * signature but not stored.
 */
public abstract class TitleAmountBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView amount;
    public final androidx.appcompat.widget.AppCompatTextView title;

    public TitleAmountBinding(Object bindingComponent, View root, int localFieldCount,
                                 AppCompatTextView amount, LinearLayout parent, AppCompatTextView title
                                 ) {
        // localFieldCount is passed through unchanged; every subclass shown passes 0.
        super(bindingComponent, root, localFieldCount);
        this.amount = amount;
        this.title = title;
    }
}
