/*
 * Abstract binding base that hands a dialog's negative and positive text views to its subclasses
 * as public final fields, filled from views the subclass has already mapped.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    public final AppCompatTextView negativeButton;
    public final AppCompatTextView positiveButton;

    /**
     * The int is forwarded as ViewDataBinding's local field count. button2 becomes negativeButton
     * and button3 becomes positiveButton.
     */
    public DialogButtonsBinding(Object obj, View view, int messageView,
                                AppCompatTextView button1,AppCompatTextView button2 ,AppCompatTextView button3
    ) {
        super(obj, view, messageView);
        this.negativeButton = button2;
        this.positiveButton = button3;
    }
}
