package app.customview;

import android.app.Activity;
import android.view.View;

import app.common.CoroutineUtils;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The "1 instrument removed." snackbar with its UNDO action, shown on the main thread.
 */
public final class RemoveInstrumentSnackbar {

    public static void show(Activity activity, View.OnClickListener undoListener) {
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null,
                new RemoveInstrumentSnackbarTask(activity, undoListener, null), 2, null);
    }
}
