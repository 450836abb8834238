package app.seldatra.dialog;

import android.content.Context;

import in.bririlix.android.model.EltaLinResult;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel class which manages the data for UI elements.
 *
 * eltaLin holds the {@link EltaLinResult} which has the details of a scrip.
 */
public final class EltaLinViewModel extends ViewModel {

    public final Context context;

    public final Job job;

    public final CoroutineScope viewModelScope;

    public final TradingApiClient scripRepository;

    public final MutableLiveData<EltaLinResult> eltaLin;

    /**
     * Each instance builds its own job, coroutine scope and API client from the given context, and
     * starts with an empty eltaLin holder.
     */
    public EltaLinViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.job = CoroutineUtils.newJob(null, 1, null);
        this.viewModelScope = CoroutineUtils.newScope(job.plus(Dispatchers.getIO()));
        this.scripRepository = new TradingApiClient(context);
        this.eltaLin = new MutableLiveData<>();
    }
}
