package app.optionchain;

import android.content.Context;

import app.config.AppState;
import app.common.CoroutineUtils;
import app.hydra.socket.HydraSocketHelper;
import app.hydra.socket.SubscriptionMessages;
import app.network.api.TradingApiClient;

import in.bririlix.android.model.OptionChain;
import in.bririlix.android.model.EltaLinResult;
import in.bririlix.android.model.Strike;

import java.util.Iterator;
import java.util.List;

import p.job.j0;
import p.job.p_2;

import r.q.r_2;
import r.q.z_2;

import y.o.c.h;

/**
 * ViewModel class which provides functions for managing the data for the UI elements.
 */
public final class OptionChainViewModel extends z_2 {

    public int selectedIndex;

    public final Context context;

    public final p_2 job;

    public final p.a.z_2 viewModelScope;

    public final TradingApiClient scripRepository;

    public final r_2<List<OptionChain>> optionChains;
    public final r_2<EltaLinResult> eltaLin;

    public OptionChainViewModel(Context context) {
        h.e(context, "context");
        this.context = context;
        this.job = CoroutineUtils.newJob(null, 1, null);
        this.viewModelScope = CoroutineUtils.newScope(job.plus(j0.b_3));
        this.scripRepository = new TradingApiClient(context);
        this.optionChains = new r_2<>();
        this.eltaLin = new r_2<>();
    }

    /**
     * Builds the socket messages for the put and call option of every strike of the chain at
     * dateIndex and passes them to the socket helper.
     */
    public final void subscribeStrikes(int dateIndex) {
        // This is null until the chains are set, and then nothing is sent.
        List<OptionChain> optionDates = this.optionChains.d();
        if (optionDates != null) {
            // A value of -1 means no date is selected. There is no upper bound check, so dateIndex
            // must be below the number of chains.
            if (dateIndex > -1) {
                OptionChain selectedDate = optionDates.get(dateIndex);
                Iterator strikeIterator = selectedDate.getStrikes().iterator();
                while (strikeIterator.hasNext()) {
                    Strike strike = (Strike) strikeIterator.next();
                    SubscriptionMessages companion = SubscriptionMessages.COMPANION;
                    SubscriptionMessages messages = SubscriptionMessages.INSTANCE;
                    AppState state = AppState.INSTANCE;
                    // Both option exchanges must be keys of AppState.exchangeCodes. Otherwise the
                    // lookup yields null and no int code can be taken for this strike.
                    Integer putExchange = AppState.exchangeCodes.get(strike.getPut_option().getExchange());

                    h.c(putExchange);
                    h.d(putExchange, "Constant.exchangeCodes[s…ke.put_option.exchange]!!");
                    int putCode = putExchange.intValue();
                    // The subscription mode is read again for every message, so both legs use
                    // whatever mode is current at that moment.
                    String putSubMessage = messages.buildUnsubscribeMessage(putCode, strike.getPut_option().getToken(), state.getSubscriptionMode());
                    Integer callExchange = AppState.exchangeCodes.get(strike.getCall_option().getExchange());
                    h.c(callExchange);
                    h.d(callExchange, "Constant.exchangeCodes[s…e.call_option.exchange]!!");
                    int callCode = callExchange.intValue();
                    String callSubMessage = messages.buildUnsubscribeMessage(callCode, strike.getCall_option().getToken(), state.getSubscriptionMode());
                    HydraSocketHelper helper = HydraSocketHelper.INSTANCE;
                    // The put message goes before the call message for each strike, in strike
                    // order. For example, ten strikes give twenty messages.
                    helper.unsubscribe(putSubMessage);
                    helper.unsubscribe(callSubMessage);
                }
            }
        }
    }
}
