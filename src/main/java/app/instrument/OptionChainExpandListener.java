/*
 * Expands and collapses option-chain rows. adapter.selectedPosition records the one expanded row,
 * and -1 means none. Clicking that row collapses it. Clicking another row expands it, subscribes
 * its strikes on the socket and asks the adapter to redraw the row that was open before. Either
 * way the arrow icon turns and the row binding's empty flag is set.
 */
package app.instrument;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.config.AppState;
import app.databinding.EmptyListBinding;
import app.hydra.socket.HydraSocketHelper;
import app.hydra.socket.SubscriptionMessages;
import app.optionchain.OptionChainViewModel;

import in.bririlix.android.model.OptionChain;
import in.bririlix.android.model.Strike;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OptionChainExpandListener implements View.OnClickListener {
    public final OptionChainAdapter.OptionChainViewHolder viewHolder;
    public final OptionChainAdapter adapter;
    public final OptionChainViewModel viewModel;

    @Override
    public final void onClick(View view) {
        int position = this.viewHolder.getAdapterPosition();
        int selectedPosition = this.adapter.selectedPosition;
        EmptyListBinding binding;
        Boolean expanded;
        // Both branches call subscribeStrikes with the position that was expanded before this
        // click, which is -1 when no row was open.
        if (position == selectedPosition) {
            this.viewModel.subscribeStrikes(selectedPosition);
            this.adapter.selectedPosition = -1;
            OptionChainAdapter.OptionChainViewHolder holder = this.viewHolder;
            AppCompatImageView arrowImg = holder.binding.arrowImg;
            Intrinsics.checkNotNullExpressionValue(arrowImg, "binding.arrowImg");
            // Collapsing passes 0 and 180, the reverse of the 180 and 0 used when expanding below.
            OptionChainAdapter.OptionChainViewHolder.animateRotation(holder, arrowImg, 0.0F, 180.0F);
            binding = this.viewHolder.binding;
            expanded = Boolean.FALSE;
        } else {
            this.viewModel.subscribeStrikes(selectedPosition);
            OptionChainViewModel model = this.viewModel;
            // selectedIndex on the view model and selectedPosition on the adapter both end up as
            // this row's position.
            int selectedIndex = model.selectedIndex = this.viewHolder.getAdapterPosition();
            List<OptionChain> optionChains = model.optionChains.getValue();
            // No subscriptions are sent when the chains are not loaded yet or the list is empty.
            if (optionChains != null && !optionChains.isEmpty()) {
                for (Strike strike : optionChains.get(selectedIndex).getStrikes()) {
                    SubscriptionMessages messages = SubscriptionMessages.INSTANCE;
                    HashMap<String, Integer> exchangeCodes = AppState.exchangeCodes;
                    // Each strike sends two subscriptions, one for its put and one for its call,
                    // each keyed by the code found in AppState.exchangeCodes. An exchange missing
                    // from that map fails the null check and throws.
                    Object putExchangeCode = exchangeCodes.get(strike.getPut_option().getExchange());
                    Intrinsics.checkNotNull(putExchangeCode);
                    Intrinsics.checkNotNullExpressionValue(putExchangeCode, "Constant.exchangeCodes[s…ke.put_option.exchange]!!");
                    String buyPutsMessage = messages.buildSubscribeMessage(((Number) putExchangeCode).intValue(), strike.getPut_option().getToken(), AppState.subscriptionMode());
                    Object callExchangeCode = exchangeCodes.get(strike.getCall_option().getExchange());
                    Intrinsics.checkNotNull(callExchangeCode);
                    Intrinsics.checkNotNullExpressionValue(callExchangeCode, "Constant.exchangeCodes[s…e.call_option.exchange]!!");
                    String buyCallsMessage = messages.buildSubscribeMessage(((Number) callExchangeCode).intValue(), strike.getCall_option().getToken(), AppState.subscriptionMode());
                    HydraSocketHelper socketHelper = HydraSocketHelper.instance;
                    socketHelper.subscribe(buyPutsMessage);
                    socketHelper.subscribe(buyCallsMessage);
                }
            }

            this.adapter.selectedPosition = this.viewHolder.getAdapterPosition();
            // Redrawing the earlier row lets the adapter bind it again now that selectedPosition
            // no longer points at it; with -1 there is no earlier row. For example, with row 2
            // open, clicking row 5 calls subscribeStrikes(2), subscribes row 5's strikes, sets
            // selectedPosition to 5 and refreshes row 2.
            if (selectedPosition != -1) {
                this.adapter.notifyItemChanged(selectedPosition);
            }
            OptionChainAdapter.OptionChainViewHolder holder = this.viewHolder;
            AppCompatImageView arrowImg = holder.binding.arrowImg;
            Intrinsics.checkNotNullExpressionValue(arrowImg, "binding.arrowImg");
            OptionChainAdapter.OptionChainViewHolder.animateRotation(holder, arrowImg, 180.0F, 0.0F);
            binding = this.viewHolder.binding;
            expanded = Boolean.TRUE;
        }

        binding.setEmpty(expanded);
    }

    public OptionChainExpandListener(OptionChainAdapter.OptionChainViewHolder viewHolder, OptionChainAdapter adapter, OptionChainViewModel viewModel) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.viewModel = viewModel;
    }
}
