package app.customview;

import android.view.View;

/**
 * On click listener for the "Ok" action of the snackbar; dismisses it
 */
public final class SnackbarDismissListener implements View.OnClickListener {

    public static final SnackbarDismissListener INSTANCE = new SnackbarDismissListener();

    @Override
    public final void onClick(View v) {
        // Reads the static currentSnackbar at click time, not one captured when attached.
        SnackbarStyler.currentSnackbar.dismiss();
    }
}
