/*
 * Runs the two-factor reset screen. The fragment shows the client id field and a list of
 * questions, collects one answer per question through onForgotPasswordAnswer, and checks them when
 * resetTwoFa is clicked. On a failed check it shows a message and calls AnimationEndCallback to
 * restore the button. Otherwise it launches ResetTwoFaCoroutine on the view model's scope. It
 * observes resetStatus to switch to a success title; once that status is true, the same click
 * posts a sticky LoginEvent instead. Views come from a per-view cache that is cleared in
 * onDestroyView, and EventBus registration lasts from onStart to onStop.
 */
package app.zenbera;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

import com.google.android.material.appbar.AppBarLayout;
import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.common.ForgotPasswordAnswerListener;
import app.config.Prefs;
import app.config.ShowMessageCoroutine;
import app.databinding.TwoFaBinding;
import app.forgotpassword.ForgotPasswordQuestionAdapter;
import app.network.api.CoroutineErrorHandler;

import in.bririlix.android.data.room.AppDataBase;
import in.bririlix.android.model.ForgotPasswordAnswer;
import in.bririlix.android.model.ForgotPasswordData;
import in.bririlix.android.model.KeyboardEvent;
import in.bririlix.android.model.LoginEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.ThreadMode;


import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ZenbeRaFragment extends Fragment implements ForgotPasswordAnswerListener, TextView.OnEditorActionListener, View.OnClickListener {
    /**
     * Set in onCreateView; every read checks for null and throws an uninitialized-property
     * exception rather than use a missing binding.
     */
    public TwoFaBinding binding;
    /**
     * Maps view id to view; created on first lookup and cleared in onDestroyView so a recreated
     * view is not served views from the old one.
     */
    public HashMap _$_findViewCache;
    /**
     * Built in the constructor, but the view model itself is only resolved on the first
     * getViewModel call.
     */
    public final kotlin.Lazy viewModelLazy;
    /**
     * Holds at most one entry per question text, kept that way by onForgotPasswordAnswer, and is
     * passed as is to the reset request.
     */
    public final ArrayList<ForgotPasswordAnswer> answers;

    public ZenbeRaFragment() {
        viewModelLazy = CoroutineUtils.lazy(new ViewModelLazyInit(this, null, null));
        answers = new ArrayList<>();
    }

    public final ZenbeRaViewModel getViewModel() {
        return (ZenbeRaViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNull(v);
        // Only resetTwoFa is handled; clicks on any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.resetTwoFa:
                // resetStatus starts as false in the view model, so the not-null check passes
                // before any reset. True means the screen already shows its success state, and the
                // click then leads to login.
                Boolean isReset = (Boolean) this.getViewModel().resetStatus.getValue();
                Intrinsics.checkNotNull(isReset);
                if (!isReset.booleanValue()) {
                    RelativeLayout resetButton = (RelativeLayout) this._$_findCachedViewById(R.id.resetTwoFa);
                    Intrinsics.checkNotNullExpressionValue(resetButton, "resetTwoFa");
                    // Swaps the button for the progress bar while the request is checked. Every
                    // path below either calls callback.onConfirm, which swaps them back, or hands
                    // the callback to ResetTwoFaCoroutine.
                    resetButton.setVisibility(8);
                    ProgressBar progressBar = (ProgressBar) this._$_findCachedViewById(R.id.progressBar);
                    Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    progressBar.setVisibility(0);
                    ZenbeRaViewModel vm = this.getViewModel();
                    AppCompatEditText clientIdInput = (AppCompatEditText) this._$_findCachedViewById(R.id.clientId);
                    Intrinsics.checkNotNullExpressionValue(clientIdInput, "clientId");
                    String clientId = String.valueOf(clientIdInput.getText());
                    List byIndexesAnsList = this.answers;
                    AnimationEndCallback callback = new AnimationEndCallback(this);
                    Objects.requireNonNull(vm);
                    Intrinsics.checkNotNullParameter(clientId, "clientId");
                    Intrinsics.checkNotNullParameter(byIndexesAnsList, "answers");
                    Intrinsics.checkNotNullParameter(callback, "callback");
                    // An empty client id skips the answer checks and goes straight to the "Client
                    // Id is empty" message.
                    if (!(clientId.length() == 0)) {
                        // Stops at the first stored answer with empty text. For answers [Email
                        // "a@b", PAN ""] the message is "PAN is empty", the button is restored,
                        // and the request is not sent. A question never answered has no entry
                        // here, so this loop does not catch it.
                        Iterator iterator = byIndexesAnsList.iterator();

                        while (iterator.hasNext()) {
                            ForgotPasswordAnswer answer = (ForgotPasswordAnswer) iterator.next();
                            boolean isEmpty;
                            if (answer.getAnswer().length() == 0) {
                                isEmpty = true;
                            } else {
                                isEmpty = false;
                            }

                            if (isEmpty) {
                                StringBuilder messageBuilder = new StringBuilder();
                                Context context = (Context) vm.appContext;
                                messageBuilder.append(answer.getQuestion());
                                messageBuilder.append(" is empty");
                                String message = messageBuilder.toString();
                                GlobalScope scope = GlobalScope.INSTANCE;
                                CoroutineDispatcher mainDispatcher = Dispatchers.getDefault();
                                Intrinsics.checkNotNullParameter(message, "message");
                                Intrinsics.checkNotNullParameter(context, "context");
                                // The message is shown through a coroutine started with the main
                                // dispatcher and the application context held by the view model.
                                CoroutineUtils.launch(scope, Dispatchers.getMain(), null, new ShowMessageCoroutine(context, message, null), 2, null);
                                callback.onConfirm();
                                // Returning here ensures one empty answer yields one message and
                                // no request.
                                return;
                            }
                        }

                        // Every question is answered: send the reset request
                        CoroutineScope viewModelScope = vm.scope;
                        kotlin.coroutines.CoroutineContext errorHandler = CoroutineErrorHandler.NONE;
                        // Runs on the view model's scope, so clearing the view model cancels the
                        // request. The callback goes along, so ResetTwoFaCoroutine has it to
                        // restore the button.
                        CoroutineUtils.launch(viewModelScope, CoroutineErrorHandler.handler, null, (scope, continuation) -> new ResetTwoFaCoroutine(vm, clientId, byIndexesAnsList, callback).resetTwoFa(continuation), 2, null);
                    } else {
                        Context context1 = (Context) vm.appContext;
                        GlobalScope scope2 = GlobalScope.INSTANCE;
                        CoroutineDispatcher mainDispatcher1 = Dispatchers.getDefault();
                        String message1 = "Client Id is empty";
                        Intrinsics.checkNotNullParameter(message1, "message");
                        Intrinsics.checkNotNullParameter(context1, "context");
                        // Same message path as for an empty answer, followed by restoring the
                        // button.
                        CoroutineUtils.launch(scope2, Dispatchers.getMain(), null, new ShowMessageCoroutine(context1, message1, null), 2, null);
                        callback.onConfirm();
                    }
                } else {
                    // Posted sticky with "loginPage", so a subscriber that registers after this
                    // post still receives the event.
                    EventBus.getDefault().postSticky(new LoginEvent(null, "loginPage"));
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container, because the returned root becomes the fragment's view.
        TwoFaBinding currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_two_fa, container, false);
        this.binding = currentBinding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Starts with the request title; the resetStatus observer replaces it once the status
        // turns true.
        currentBinding.setTitle(context.getResources().getString(R.string.reset_two_fa_msg));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        currentBinding.setSubtitle("Reset two fa");
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return currentBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the view being destroyed, so the next view must look its own
        // views up again.
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        EditText clientIdInput = (AppCompatEditText) this._$_findCachedViewById(R.id.clientId);
        Intrinsics.checkNotNullExpressionValue(clientIdInput, "clientId");
        // Replaces any filters already on the field, so client id text is typed in capitals.
        clientIdInput.setFilters(new InputFilter.AllCaps[]{new InputFilter.AllCaps()});
        // Looks up the same clientId field again and pre-fills it with the saved login_id, or with
        // an empty string when none is stored.
        EditText loginIdInput = (AppCompatEditText) this._$_findCachedViewById(R.id.clientId);
        Intrinsics.checkNotNullParameter("login_id", "key");
        SharedPreferences preferences = Prefs.preferences;
        // Prefs.preferences must have been set up before this screen opens; otherwise the screen
        // fails here with a RuntimeException.
        if (preferences == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        Intrinsics.checkNotNull(preferences);
        String loginId = preferences.getString("login_id", "");
        Intrinsics.checkNotNull(loginId);
        loginIdInput.setText(loginId);
        // The stored config picks the question set. When isNonPrimus is true, the list is Email
        // (id "1") and PAN (id "2"); otherwise it is only PAN (id "1").
        List listOfQues = AppDataBase.getInstance(this.requireContext()).getLocalDao().getConfig().isNonPrimus() ? CollectionsKt.listOf(new ForgotPasswordData[]{new ForgotPasswordData("1", "Email", "email"), new ForgotPasswordData("2", "PAN", "pan")}) : CoroutineUtils.listOf(new ForgotPasswordData("1", "PAN", "pan"));
        this.showQuestions(listOfQues);
        // Bound to the view lifecycle owner, so the observer stops with the view and a new one is
        // added for each new view.
        this.getViewModel().resetStatus.observe(this.getViewLifecycleOwner(), (Observer) (new Observer() {
            @Override
            public void onChanged(Object value) {
                Boolean isVisible = (Boolean) value;
                TwoFaBinding currentBinding = ZenbeRaFragment.this.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Every change is passed to the binding. Only a true value also switches the title
                // to the success message and the subtitle to "Login".
                currentBinding.setVisible(isVisible);
                Intrinsics.checkNotNullExpressionValue(isVisible, "it");
                if (isVisible.booleanValue()) {
                    currentBinding = ZenbeRaFragment.this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    Context context = ZenbeRaFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    currentBinding.setTitle(context.getResources().getString(R.string.reset_two_fa_success_msg));
                    currentBinding = ZenbeRaFragment.this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    currentBinding.setSubtitle("Login");
                }

            }
        }));
        ((RelativeLayout) this._$_findCachedViewById(R.id.resetTwoFa)).setOnClickListener(this);
    }

    // Looks a view up by id once and caches it
    public View _$_findCachedViewById(int id) {
        // Returns null when the fragment has no view. A null from findViewById is stored but still
        // counts as a miss, so that id is looked up again on the next call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cachedView = (View) this._$_findViewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            this._$_findViewCache.put(id, cachedView);
        }

        return cachedView;
    }

    /**
     * Static accessor to the binding; it throws like the other binding reads when the binding is
     * unset.
     */
    public static final TwoFaBinding access$getBinding$p(ZenbeRaFragment $this) {
        TwoFaBinding currentBinding = $this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return currentBinding;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // actionId 6 clicks at once. Otherwise a non-null event with action 0 or 66 clicks.
        // Anything else, including a null event, returns false and leaves the event unhandled.
        if (actionId != 6) {
            label40: {
                if (event != null) {
                    if (event.getAction() == 0) {
                        break label40;
                    }
                }

                if (event == null || event.getAction() != 66) {
                    return false;
                }
            }
        }

        ((RelativeLayout) this._$_findCachedViewById(R.id.resetTwoFa)).performClick();
        // Routes the editor action through onClick, so the same checks and busy state apply.
        return true;
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop while the fragment is
     * registered; the app bar collapses while the keyboard is open.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onKeyboardEvent(KeyboardEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ((AppBarLayout) this._$_findCachedViewById(R.id.appbarLayout)).setExpanded(!event.isOpen());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so no events reach the fragment while it is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Replaces the stored answer for the same question, or adds a new one
    @Override
    public void onForgotPasswordAnswer(ForgotPasswordAnswer answer) {
        // Works in two passes over answers. The first pass only tells whether the question text is
        // already present; the second pass finds its position. Questions are compared with
        // null-safe equality. With answers [Email, PAN], a new PAN answer replaces index 1 and the
        // size stays 2.
        Intrinsics.checkNotNullParameter(answer, "answer");
        ArrayList<ForgotPasswordAnswer> answerList = this.answers;
        boolean alreadyAnswered;
        label33: {
            if (!answerList.isEmpty()) {
                Iterator<ForgotPasswordAnswer> iterator = answerList.iterator();
                while (iterator.hasNext()) {
                    if (Intrinsics.areEqual(iterator.next().getQuestion(), answer.getQuestion())) {
                        alreadyAnswered = true;
                        break label33;
                    }
                }
            }

            alreadyAnswered = false;
        }

        if (alreadyAnswered) {
            int index = 0;
            Iterator<ForgotPasswordAnswer> iterator = answerList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // Not reached when alreadyAnswered is true, because the first pass found a
                    // match, so set below gets a valid index.
                    index = -1;
                    break;
                }

                if (Intrinsics.areEqual(iterator.next().getQuestion(), answer.getQuestion())) {
                    break;
                }

                index++;
            }

            answerList.set(index, answer);
        } else {
            this.answers.add(answer);
        }
    }

    /**
     * Builds a vertical list of the given questions. Each call installs a new adapter, with this
     * fragment passed in as its ForgotPasswordAnswerListener.
     */
    public void showQuestions(List<ForgotPasswordData> questionList) {
        Intrinsics.checkNotNullParameter(questionList, "questionList");
        RecyclerView questions = (RecyclerView) this._$_findCachedViewById(R.id.questions);
        Intrinsics.checkNotNullExpressionValue(questions, "questions");
        questions.setLayoutManager(new LinearLayoutManager(this.getContext()));
        questions = (RecyclerView) this._$_findCachedViewById(R.id.questions);
        Intrinsics.checkNotNullExpressionValue(questions, "questions");
        questions.setAdapter(new ForgotPasswordQuestionAdapter(questionList, this));
    }

}
