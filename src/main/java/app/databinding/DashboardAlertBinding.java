/*
 * Abstract alert-row base whose four getters return the same views as the fields under other
 * names: getDelete gives icon, getEdit imageView, getExpiry title and getStatus message.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Alert;

/**
 * Abstract base for an alert row with two image views and two text views. The alert field is
 * assigned through setAlert, which subclasses implement.
 */
public abstract class DashboardAlertBinding extends ViewDataBinding
{
    public final AppCompatImageView icon;
    public final AppCompatImageView imageView;
    public final AppCompatTextView title;
    public final AppCompatTextView message;
    /**
     * Null until a subclass's setAlert stores an alert.
     */
    protected Alert alert;

    /**
     * DashboardAlertBindingImpl passes the delete, edit, expiry and status views in this order, so
     * icon holds the delete view and message holds the status view.
     */
    public DashboardAlertBinding(Object obj, View view, int i, AppCompatImageView icon,
                             AppCompatImageView imageView,
                             AppCompatTextView title, AppCompatTextView message)
        {
            super(obj, view, i);
            this.icon = icon;
            this.imageView = imageView;
            this.title = title;
            this.message = message;
        }

        public AppCompatImageView getDelete() {
            return icon;
        }

        public AppCompatImageView getEdit() {
            return imageView;
        }

        public AppCompatTextView getExpiry() {
            return title;
        }

        public AppCompatTextView getStatus() {
            return message;
        }

        public Alert getAlert() {
            return alert;
        }

        public abstract void setAlert(Alert alert);


    }
