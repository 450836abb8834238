package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Alert;

/**
 * Abstract base for an alert row with two image views (delete, edit) and two text views (expiry,
 * status). The alert is assigned through setAlert, which subclasses implement.
 */
public abstract class AlertItemBinding2 extends ViewDataBinding
{
    public final AppCompatImageView delete;
    public final AppCompatImageView edit;
    public final AppCompatTextView expiry;
    public final AppCompatTextView status;
    protected Alert mAlert;

    public AlertItemBinding2(Object obj, View view, int i, AppCompatImageView delete,
                             AppCompatImageView edit,
                             AppCompatTextView expiry, AppCompatTextView status)
        {
            super(obj, view, i);
            this.delete = delete;
            this.edit = edit;
            this.expiry = expiry;
            this.status = status;
        }

        public Alert getAlert() {
            return mAlert;
        }

        public abstract void setAlert(Alert alert);


    }
