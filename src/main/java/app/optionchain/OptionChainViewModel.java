/*
 * ViewModel for option chain data that launches fetch coroutines on a scope tied to its own job
 * and the IO dispatcher. It exposes results through two MutableLiveData holders. fetchEltaLin and
 * getOptionChain each launch a separate coroutine object that receives this ViewModel and the
 * call's arguments. subscribeStrikes reads the list currently held in optionChains, so it does
 * nothing until that holder has a non-null value. For the chain at the given index, it builds an
 * unsubscribe message for the put and the call of each strike and hands both to the shared
 * HydraSocketHelper.
 */
package app.optionchain;

import android.content.Context;

import app.config.AppState;
import app.common.CoroutineUtils;
import app.hydra.socket.HydraSocketHelper;
import app.hydra.socket.SubscriptionMessages;
import app.network.api.CoroutineErrorHandler;
import app.network.api.TradingApiClient;

import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.OptionChain;
import in.bririlix.android.model.EltaLinResult;
import in.bririlix.android.model.Strike;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel class which provides functions for managing the data for the UI elements.
 */
public final class OptionChainViewModel extends ViewModel {

    public int selectedIndex;

    public final Context context;

    public final Job job;

    public final CoroutineScope viewModelScope;

    public final TradingApiClient scripRepository;

    /**
     * subscribeStrikes indexes this list by the position passed to it.
     */
    public final MutableLiveData<List<OptionChain>> optionChains;
    public final MutableLiveData<EltaLinResult> eltaLin;

    public OptionChainViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.job = CoroutineUtils.newJob(null, 1, null);
        this.viewModelScope = CoroutineUtils.newScope(job.plus(Dispatchers.getIO()));
        this.scripRepository = new TradingApiClient(context);
        this.optionChains = new MutableLiveData<>();
        this.eltaLin = new MutableLiveData<>();
    }

    /**
     * Runs FetchEltaLinCoroutine as a coroutine launched in viewModelScope, with
     * CoroutineErrorHandler.handler as its error handler.
     */
    public final void fetchEltaLin(String exchange, String token) {
        CoroutineUtils.launch(viewModelScope, CoroutineErrorHandler.handler, null,
                (scope, continuation) -> new FetchEltaLinCoroutine(this, exchange, token, null).invoke(continuation), 2, null);
    }

    /**
     * Loads count strikes on each side of price for every expiry of the instrument and publishes
     * them through optionChains; null is published when nothing comes back.
     */
    public final void getOptionChain(Instrument instrument, int count, double price) {
        // Same launch pattern as fetchEltaLin, here running FetchOptionChainCoroutine with the
        // instrument, count and price.
        CoroutineUtils.launch(viewModelScope, CoroutineErrorHandler.handler, null,
                (scope, continuation) -> new FetchOptionChainCoroutine(this, instrument, count, price).invoke(continuation), 2, null);
    }

    /**
     * Builds the socket messages for the put and call option of every strike of the chain at
     * dateIndex and passes them to the socket helper.
     */
    public final void subscribeStrikes(int dateIndex) {
        // getValue returns null until something has been set, and in that case nothing is sent.
        List<OptionChain> optionDates = this.optionChains.getValue();
        if (optionDates != null) {
            // Only negative indexes are skipped, so callers must pass an index below the list size
            // or List.get throws.
            if (dateIndex > -1) {
                OptionChain selectedDate = optionDates.get(dateIndex);
                Iterator strikeIterator = selectedDate.getStrikes().iterator();
                while (strikeIterator.hasNext()) {
                    Strike strike = (Strike) strikeIterator.next();
                    SubscriptionMessages messages = SubscriptionMessages.INSTANCE;
                    // Maps the put option's exchange name to a numeric code through
                    // AppState.exchangeCodes. An exchange missing from that map makes checkNotNull
                    // throw, which ends the loop partway and leaves earlier strikes already sent.
                    Integer putExchange = AppState.exchangeCodes.get(strike.getPut_option().getExchange());

                    Intrinsics.checkNotNull(putExchange);
                    Intrinsics.checkNotNullExpressionValue(putExchange, "Constant.exchangeCodes[s…ke.put_option.exchange]!!");
                    int putCode = putExchange.intValue();
                    // Each message combines the exchange code, the option token and AppState's
                    // current subscription mode.
                    String putSubMessage = messages.buildUnsubscribeMessage(putCode, strike.getPut_option().getToken(), AppState.subscriptionMode());
                    Integer callExchange = AppState.exchangeCodes.get(strike.getCall_option().getExchange());
                    Intrinsics.checkNotNull(callExchange);
                    Intrinsics.checkNotNullExpressionValue(callExchange, "Constant.exchangeCodes[s…e.call_option.exchange]!!");
                    int callCode = callExchange.intValue();
                    String callSubMessage = messages.buildUnsubscribeMessage(callCode, strike.getCall_option().getToken(), AppState.subscriptionMode());
                    HydraSocketHelper helper = HydraSocketHelper.INSTANCE;
                    // For each strike the put message goes before the call message, and strikes
                    // are handled in list order.
                    helper.unsubscribe(putSubMessage);
                    helper.unsubscribe(callSubMessage);
                }
            }
        }
    }
}
