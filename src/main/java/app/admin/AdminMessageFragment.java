/*
 * Lists admin messages newest first. The view model comes from a lazy delegate. onViewCreated
 * starts a fetch on the view model's own coroutine scope and then observes its messages LiveData.
 * Every emitted list rebuilds the RecyclerView's layout manager and adapter from a reversed copy.
 * View lookups go through _$_findCachedViewById, whose cache onDestroyView empties.
 */
package app.admin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CoroutineUtils;
import app.network.api.CoroutineErrorHandler;

import com.rudra.mudra.R;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class AdminMessageFragment extends Fragment {
    /**
     * Holds an AdminViewModelInitializer that supplies the view model when getValue is first
     * called.
     */
    public final Lazy viewModel$delegate;
    public HashMap _$_findViewCache;
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    public AdminMessageFragment() {
        this.viewModel$delegate = CoroutineUtils.lazy(new AdminViewModelInitializer(this, null, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AdminMessageViewModel viewModel = (AdminMessageViewModel) this.viewModel$delegate.getValue();
        CoroutineScope scope = viewModel.scope;
        CoroutineErrorHandler errorHandler = CoroutineErrorHandler.INSTANCE;
        // The fetch runs on viewModel.scope, not on a fragment scope, so it belongs to the view
        // model's job and ends with its onCleared rather than with the view. Failures go to
        // CoroutineErrorHandler.exceptionHandler.
        CoroutineUtils.launch(scope, CoroutineErrorHandler.exceptionHandler, null, (launchScope, continuation) -> {
            FetchAdminMessagesContinuationKt.getAdminMessages(viewModel);
            return Unit.INSTANCE;
        }, 2, null);
        ((AdminMessageViewModel) this.viewModel$delegate.getValue()).messages.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Collection adminMessageList = (List) value;
                RecyclerView recyclerView = (RecyclerView) AdminMessageFragment.this._$_findCachedViewById(R.id.messageRecyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "messageRecyclerView");
                Context layoutContext = AdminMessageFragment.this.requireContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(layoutContext));
                RecyclerView adapterTarget = (RecyclerView) AdminMessageFragment.this._$_findCachedViewById(R.id.messageRecyclerView);
                Intrinsics.checkNotNullExpressionValue(adapterTarget, "messageRecyclerView");
                Context adapterContext = AdminMessageFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(adapterContext, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(adminMessageList, "it");
                Intrinsics.checkNotNullParameter(adminMessageList, "$this$reversed");
                List reversedMessages;
                // A list of zero or one item is copied as it is. A longer one is copied into a
                // mutable list and reversed in place, so the LiveData's own list is left
                // untouched; for example [a, b, c] reaches the adapter as [c, b, a].
                if (adminMessageList.size() <= 1) {
                    reversedMessages = CollectionsKt.toList(adminMessageList);
                } else {
                    reversedMessages = CollectionsKt.toMutableList(adminMessageList);
                    Intrinsics.checkNotNullParameter(reversedMessages, "$this$reverse");
                    Collections.reverse(reversedMessages);
                }
                // Each emission sets a fresh adapter rather than updating the old one.
                adapterTarget.setAdapter(new AdminMessageAdapter(adapterContext, reversedMessages));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_admin_message, container, false);
    }

    /**
     * Returns the view with the given id, or null when the fragment has no view yet. A hit comes
     * from the cache. A miss searches the root view and stores what it finds, even null, and a
     * stored null counts as a miss on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cachedView = (View) this._$_findViewCache.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(viewId);
            this._$_findViewCache.put(viewId, cachedView);
        }

        return cachedView;
    }
}
