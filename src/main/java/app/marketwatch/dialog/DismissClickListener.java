/*
 * Click listener that dismisses the dialog it was built with on every click; the clicked view is
 * ignored.
 */
package app.marketwatch.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final MarketWatchDialog dialog;

    public DismissClickListener(MarketWatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
