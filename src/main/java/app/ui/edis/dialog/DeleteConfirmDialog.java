/*
 * Bottom-sheet dialog that asks the user to confirm an action and reports the answer to a
 * ConfirmListener. The type string picks the message and button labels once the view exists. The
 * positive button calls onConfirm and the negative one calls onCancel, and either then closes the
 * sheet. Views are found through a small id-keyed cache that is emptied when the view is
 * destroyed, so a recreated view is never served old references. The no-argument constructor gives
 * a dialog with no callback, which closes itself in onCreate.
 */
package app.ui.edis.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.databinding.DialogButtonsBinding;

import com.rudra.mudra.R;

import java.util.HashMap;

import lib.util.text.helper.BytesHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/** This class use as delete conformation bottom sheet dialog */
public final class DeleteConfirmDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Selects the texts in onActivityCreated. A value not matched there, including the empty
     * string from the no-argument constructor, leaves the layout's own texts.
     */
    public final String type;
    /**
     * Null only when the no-argument constructor was used.
     */
    public final ConfirmListener callback;

    /** define delete conformation callback */
    public interface ConfirmListener {
        /**
         * call when clicks on delete
         */
        public void onConfirm();
        /**
         * call when clicks on cancel
         */
        public void onCancel();
    }

    /**
     * create delete dialog
     */
    public DeleteConfirmDialog(String type, ConfirmListener callback) {
        // Both arguments must be non-null; a null type or callback throws here.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.type = type;
        this.callback = callback;
    }

    /**
     * The constructor the system re-creates the dialog with after rotation or process restore.
     * The callback can't be restored, so onCreate closes such a dialog.
     */
    public DeleteConfirmDialog() {
        this.type = "";
        this.callback = null;
    }

    /**
     * Set in onCreateView; onActivityCreated uses it to attach the button listeners, so it must
     * not be read before the view is created.
     */
    public DialogButtonsBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style is set here, before the dialog is built, so the bottom-sheet theme applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
        if (callback == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates R.layout.dialog_delete and keeps the binding. Its root becomes the fragment's
        // view, which findCachedView later searches.
        binding = (DialogButtonsBinding) BytesHelper.inflateBinding(inflater, "inflater",
                inflater, R.layout.dialog_delete, container, false,
                "DataBindingUtil.inflate(\u2026delete, container, false)");
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView is set and findCachedView can find the text views.
        // Order prompts get No/Yes, while basket, GTT, alert and instrument prompts get
        // Cancel/Delete.
        switch (type) {
            case "exitOrder":
                TextView message = (AppCompatTextView) findCachedView(R.id.message);
                Intrinsics.checkNotNullExpressionValue(message, "message");
                message.setText("Do you want to exit this order?");
                TextView negative = (AppCompatTextView) findCachedView(R.id.negative);
                Intrinsics.checkNotNullExpressionValue(negative, "negative");
                negative.setText("No");
                TextView positive = (AppCompatTextView) findCachedView(R.id.positive);
                Intrinsics.checkNotNullExpressionValue(positive, "positive");
                positive.setText("Yes");
                break;
            case "deleteOrder":
                TextView messageDeleteOrder = (AppCompatTextView) findCachedView(R.id.message);
                Intrinsics.checkNotNullExpressionValue(messageDeleteOrder, "message");
                messageDeleteOrder.setText("Do you want to cancel this order?");
                TextView no = (AppCompatTextView) findCachedView(R.id.negative);
                Intrinsics.checkNotNullExpressionValue(no, "negative");
                no.setText("No");
                TextView yes = (AppCompatTextView) findCachedView(R.id.positive);
                Intrinsics.checkNotNullExpressionValue(yes, "positive");
                yes.setText("Yes");
                break;
            case "deleteBasket":
                TextView messageDeleteBasket = (AppCompatTextView) findCachedView(R.id.message);
                Intrinsics.checkNotNullExpressionValue(messageDeleteBasket, "message");
                messageDeleteBasket.setText("Are you sure you want to delete the current basket?");
                TextView cancelBasket = (AppCompatTextView) findCachedView(R.id.negative);
                Intrinsics.checkNotNullExpressionValue(cancelBasket, "negative");
                cancelBasket.setText("Cancel");
                TextView delete = (AppCompatTextView) findCachedView(R.id.positive);
                Intrinsics.checkNotNullExpressionValue(delete, "positive");
                delete.setText("Delete");
                break;
            case "deleteGTT":
                TextView messageDeleteGTT = (AppCompatTextView) findCachedView(R.id.message);
                Intrinsics.checkNotNullExpressionValue(messageDeleteGTT, "message");
                messageDeleteGTT.setText("Are you sure you want to delete this GTT order?");
                TextView cancel = (AppCompatTextView) findCachedView(R.id.negative);
                Intrinsics.checkNotNullExpressionValue(cancel, "negative");
                cancel.setText("Cancel");
                TextView deleteConfirm = (AppCompatTextView) findCachedView(R.id.positive);
                Intrinsics.checkNotNullExpressionValue(deleteConfirm, "positive");
                deleteConfirm.setText("Delete");
                break;
            case "deleteAlert":
                TextView messageDeleteAlert = (AppCompatTextView) findCachedView(R.id.message);
                Intrinsics.checkNotNullExpressionValue(messageDeleteAlert, "message");
                messageDeleteAlert.setText("Are you sure you want to delete this alert?");
                TextView cancelAlert = (AppCompatTextView) findCachedView(R.id.negative);
                Intrinsics.checkNotNullExpressionValue(cancelAlert, "negative");
                cancelAlert.setText("Cancel");
                TextView deleteAlert = (AppCompatTextView) findCachedView(R.id.positive);
                Intrinsics.checkNotNullExpressionValue(deleteAlert, "positive");
                deleteAlert.setText("Delete");
                break;
            case "deleteInstrument":
                TextView deleteInstrument = (AppCompatTextView) findCachedView(R.id.message);
                Intrinsics.checkNotNullExpressionValue(deleteInstrument, "message");
                deleteInstrument.setText("Are you sure you want to remove this instrument?");
                TextView deleteInstrumentNagative = (AppCompatTextView) findCachedView(R.id.negative);
                Intrinsics.checkNotNullExpressionValue(deleteInstrumentNagative, "negative");
                deleteInstrumentNagative.setText("Cancel");
                TextView deleteInstrumentPositive = (AppCompatTextView) findCachedView(R.id.positive);
                Intrinsics.checkNotNullExpressionValue(deleteInstrumentPositive, "positive");
                deleteInstrumentPositive.setText("Delete");
                break;
            default:
                break;
        }

        // One listener serves both buttons, and onClick tells them apart by view id.
        binding.negativeButton.setOnClickListener(this);
        binding.positiveButton.setOnClickListener(this);
    }

    /** cache of views looked up by id */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the cache so that lookups after a new view is created search the new hierarchy,
        // instead of returning views from the destroyed one.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns the view with the given id, searching getView only on a cache miss. Example: the
     * first call for R.id.message searches the view and stores the result, and later calls return
     * the stored view. Before the view exists, it returns null and stores nothing.
     */
    public View findCachedView(int view) {
        if (viewCache == null) {
            // Created lazily, on the first lookup.
            viewCache = new HashMap();
        }
        View child = (View)viewCache.get(view);
        if (child == null) {
            View v = getView();
            if (v == null) {
                return null;
            } else {
                child = v.findViewById(view);
                // A null result from findViewById is stored too, but reads back as a miss, so it
                // is searched again next time.
                viewCache.put(view, child);
            }
        }

        return child;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        // The negative id calls onCancel and the positive id calls onConfirm, and the sheet is
        // then dismissed. Any other id returns without dismissing.
        switch (view.getId()) {
            case R.id.negative:
                this.callback.onCancel();
                break;
            case R.id.positive:
                this.callback.onConfirm();
                break;
            default:
                return;
        }

        this.dismiss();
    }
}
