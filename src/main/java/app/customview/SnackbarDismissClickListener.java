/*
 * Click listener that dismisses the single snackbar it was built with, whichever view was clicked.
 */
package app.customview;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissClickListener implements View.OnClickListener {

    public final Snackbar snackbar;

    public SnackbarDismissClickListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View v) {
        snackbar.dismiss();
    }

}
