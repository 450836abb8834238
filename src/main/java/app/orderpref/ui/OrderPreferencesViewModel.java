/*
 * ViewModel behind the order preferences sheet. It holds a job-backed IO coroutine scope and a
 * TradingApiClient, plus the saveResult holder the dialog observes in order to close. It also
 * provides a factory for the styled horizontal radio rows the dialog fills with option strings.
 * Buttons are added in list order, so each child's index equals its entry's position, and the
 * dialog's listeners use that to map a checked button back to its string.
 */
package app.orderpref.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel class which provides {@link OrderPreferencesDialog} with functions for managing the data
 * for UI elements.
 */
public final class OrderPreferencesViewModel extends ViewModel {

    public final Context context;

    public final CompletableJob job;

    public final kotlinx.coroutines.CoroutineScope viewModelScope;

    public final TradingApiClient scripRepository;

    /**
     * The dialog observes this holder and dismisses only when true arrives.
     */
    public final MutableLiveData<Boolean> saveResult;

    public OrderPreferencesViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        job = CoroutineUtils.newJob(null, 1, null);
        viewModelScope = CoroutineUtils.newScope(job.plus(Dispatchers.getIO()));
        scripRepository = new TradingApiClient(context);
        saveResult = new MutableLiveData<>();
    }

    /**
     * Builds a horizontal RadioGroup holding one styled RadioButton per entry of list.
     */
    public final RadioGroup createRadioGroup(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        RadioGroup radioGroup = new RadioGroup(this.context);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        int size = list.size();
        // An empty list skips the loop and returns an empty group.
        if (1 <= size) {
            // position runs from 1 to size and reads list at position - 1. For size 4 it adds
            // entries 0 to 3 and breaks once position equals 4.
            int position = 1;

            while (true) {
                final RadioButton rButton = new RadioButton(this.context);

                final LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes raw pixels here: 5 on top and bottom and 25 on the right, with
                // no dp conversion.
                layoutParams.setMargins(0, 5, 25, 5);

                rButton.setLayoutParams(layoutParams);
                // A unique generated id lets the RadioGroup track the checked button and lets the
                // dialog check it by id.
                rButton.setId(View.generateViewId());
                rButton.setText(list.get(position - 1));
                rButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                rButton.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(this.context, R.font.rubik_regular));
                rButton.setBackground(this.context.getDrawable(R.drawable.selector_circular_radio_btn));
                // With the button drawable removed, only the selector background shows the checked
                // state.
                rButton.setButtonDrawable(null);
                rButton.setTextColor(this.context.getColorStateList(R.color.selector_radio_btn_text));
                // Pads twenty_dp horizontally and ten_dp vertically, each converted to pixels by
                // the resources.
                rButton.setPadding(this.context.getResources().getDimensionPixelSize(R.dimen.twenty_dp),
                        this.context.getResources().getDimensionPixelSize(R.dimen.ten_dp),
                        this.context.getResources().getDimensionPixelSize(R.dimen.twenty_dp),
                        this.context.getResources().getDimensionPixelSize(R.dimen.ten_dp));

                radioGroup.addView((View) rButton);
                if (position == size) {
                    break;
                }

                ++position;
            }
        }

        return radioGroup;
    }
}
