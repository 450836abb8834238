/*
 * Unblock-user form that collects a client id, an email and a PAN, then hands them to
 * UnblockViewModel. When the unblock button is clicked, the form hides the button and shows a
 * progress bar. It then checks that each field is non-empty in order, either shows a message and
 * restores the form or launches the unblock coroutine in the view model's IO scope.
 * UnblockCallback is how the coroutine side puts the form back. Keyboard events from EventBus
 * collapse or expand the app bar, and are received only between onStart and onStop. Views are
 * found through a per-fragment cache that is cleared when the view is destroyed.
 */
package app.unblock;

import org.greenrobot.eventbus.EventBus;

import kotlinx.coroutines.Dispatchers;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.common.CoroutineUtils;
import app.config.ShowMessageCoroutine;
import app.databinding.LoginBaseBinding;
import app.network.api.CoroutineErrorHandler;

import org.greenrobot.eventbus.Subscribe;

import com.google.android.material.appbar.AppBarLayout;
import com.rudra.mudra.R;

import in.bririlix.android.model.KeyboardEvent;
import in.bririlix.android.model.LoginEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class UnblockUserFragment extends Fragment implements View.OnClickListener {
  /**
   * The view model is created on the first getValue(), through UnblockViewModelInit with this
   * fragment as owner.
   */
  public final kotlin.Lazy viewModel = CoroutineUtils.lazy(new UnblockViewModelInit(this, null, null));
  public LoginBaseBinding binding;


  /**
   * Maps view ids to looked-up views. It is created lazily by findChildView and emptied in
   * onDestroyView.
   */
  public HashMap viewCache;
  @Override
  public void onClick(View view) {
    Intrinsics.checkNotNull(view);
    switch (view.getId()) {
      case R.id.back1:
        // The event is posted sticky, so a subscriber that registers later still receives the
        // request to return to the login page.
        EventBus.getDefault().postSticky(new LoginEvent(null, "loginPage"));
        return;
      case R.id.back2:
        // The second back button reuses the first one's click handling.
        findChildView(R.id.back1).performClick();
        return;
      case R.id.unblockUser:
        RelativeLayout relativeLayout = (RelativeLayout) findChildView(R.id.unblockUser);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "unblockUser");
        // 8 is View.GONE. The button stays hidden until UnblockCallback's coroutine makes it
        // visible again.
        relativeLayout.setVisibility(8);
        ProgressBar progressBar = (ProgressBar) findChildView(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        progressBar.setVisibility(View.VISIBLE);
        UnblockViewModel unblockViewModel = (UnblockViewModel) this.viewModel.getValue();
        AppCompatEditText appCompatEditText = (AppCompatEditText) findChildView(R.id.clientId);
        Intrinsics.checkNotNullExpressionValue(appCompatEditText, "clientId");
        String clientId = String.valueOf(appCompatEditText.getText());
        AppCompatEditText appCompatEditText2 = (AppCompatEditText) findChildView(R.id.email);
        Intrinsics.checkNotNullExpressionValue(appCompatEditText2, "email");
        String email = String.valueOf(appCompatEditText2.getText());
        AppCompatEditText appCompatEditText3 = (AppCompatEditText) findChildView(R.id.panNumber);
        Intrinsics.checkNotNullExpressionValue(appCompatEditText3, "panNumber");
        String pan = String.valueOf(appCompatEditText3.getText());
        // A new callback per click ties the form restore to this fragment instance.
        UnblockCallback unblockCallback = new UnblockCallback(this);
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(pan, "pan");
        Intrinsics.checkNotNullParameter(unblockCallback, "callback");
        GlobalScope globalScope = GlobalScope.INSTANCE;
        MainCoroutineDispatcher mainDispatcher;
        ShowMessageCoroutine showMessageCoroutine;
        String messageParam = "message";
        boolean emailEmpty = false;
        // This becomes true only when all three fields are non-empty. Checking stops at the first
        // empty field, so at most one message is shown.
        boolean inputValid = false;
        final boolean clientIdEmpty = clientId.length() == 0;

        // Every field must be filled in; otherwise a message is shown and the form is restored.
        if (clientIdEmpty) {
          String message = "Client Id is empty";
          Context context = unblockViewModel.context;
          Intrinsics.checkNotNullParameter(message, messageParam);
          Intrinsics.checkNotNullParameter(context, "context");
          mainDispatcher = Dispatchers.getMain();
          showMessageCoroutine = new ShowMessageCoroutine(context, message, null);
          // Messages are shown in GlobalScope on the main dispatcher, so they are independent of
          // the view model's job.
          CoroutineUtils.launch(globalScope, mainDispatcher, null, showMessageCoroutine, 2, null);
        } else {
          // Example: client id "AB12", email "" and PAN "X" gives "Email is empty". The PAN is
          // then never checked, and inputValid stays false.
          if (email.length() == 0) {
            emailEmpty = true;
          }
          if (emailEmpty) {
            String message = "Email is empty";
            Context context = unblockViewModel.context;
            Intrinsics.checkNotNullParameter(message, messageParam);
            Intrinsics.checkNotNullParameter(context, "context");
            mainDispatcher = Dispatchers.getMain();
            showMessageCoroutine = new ShowMessageCoroutine(context, message, null);
            CoroutineUtils.launch(globalScope, mainDispatcher, null, showMessageCoroutine, 2, null);
          }
          else {
            // The PAN is reached only when both the client id and the email are non-empty.
            if (pan.length() != 0) {
              inputValid = true;
            }
            if (!inputValid) {
              String message = "PAN number is empty";
              Context context = unblockViewModel.context;
              Intrinsics.checkNotNullParameter(message, messageParam);
              Intrinsics.checkNotNullParameter(context, "context");
              mainDispatcher = Dispatchers.getMain();
              showMessageCoroutine = new ShowMessageCoroutine(context, message, null);
              CoroutineUtils.launch(globalScope, mainDispatcher, null, showMessageCoroutine, 2, null);
            }
          }
        }
        // A valid form launches the request in the view model's IO scope, with
        // CoroutineErrorHandler.handler added to the context, and the callback goes with it. An
        // invalid form restores the button and hides the progress bar right away.
        if(inputValid)
          CoroutineUtils.launch(
              unblockViewModel.scope, CoroutineErrorHandler.handler, null,
              (scope, continuation) -> UnblockUserCoroutineKt.unblockUserCoroutine(unblockViewModel, clientId, email, pan, unblockCallback, continuation),
              2, null);
        else
          unblockCallback.onConfirm();
        return;
      default:
        return;
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // The layout is inflated through data binding, so the binding must be stored before the root
    // view is returned.
    ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_unblock_user, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(…k_user, container, false)");
    this.binding = (LoginBaseBinding) inflate;
    LoginBaseBinding loginBaseBinding = this.binding;
    if (loginBaseBinding != null) {
      // The loading flag starts false. It changes only when the view model's loading LiveData
      // emits.
      loginBaseBinding.setLoading(Boolean.valueOf(false));

      ViewDataBinding viewDataBinding = this.binding;
      if(viewDataBinding!=null)
        return viewDataBinding.getRoot();
      else
      {
        // This path is reached only if the binding is null, and it throws.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cached views belong to the destroyed hierarchy. Clearing them makes the next view look
    // up fresh instances.
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    ((UnblockViewModel) this.viewModel.getValue()).loading.observe(getViewLifecycleOwner(), new Observer() {
      @Override
      public final void onChanged(Object value) {

        Boolean bool = (Boolean) value;
        LoginBaseBinding currentBinding = UnblockUserFragment.this.binding;
        if(currentBinding!=null)
          currentBinding.setLoading(bool);

        else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      }
    });
    AppCompatEditText appCompatEditText = (AppCompatEditText) findChildView(R.id.clientId);
    Intrinsics.checkNotNullExpressionValue(appCompatEditText, "clientId");
    // setFilters replaces the whole filter array, so AllCaps becomes the only filter on this
    // field.
    InputFilter[] inputFilterArr = new InputFilter[1];
    InputFilter.AllCaps allCaps = new InputFilter.AllCaps();
    inputFilterArr[0] = allCaps;
    appCompatEditText.setFilters(inputFilterArr);

    AppCompatEditText appCompatEditText2 = (AppCompatEditText) findChildView(R.id.panNumber);
    Intrinsics.checkNotNullExpressionValue(appCompatEditText2, "panNumber");
    InputFilter[] inputFilterArr2 = new InputFilter[1];
    InputFilter.AllCaps allCaps2 = new InputFilter.AllCaps();
    inputFilterArr2[0] = allCaps2;
    appCompatEditText2.setFilters(inputFilterArr2);

    ((AppCompatTextView) findChildView(R.id.back1)).setOnClickListener(this);
    ((Button) findChildView(R.id.back2)).setOnClickListener(this);
    ((RelativeLayout) findChildView(R.id.unblockUser)).setOnClickListener(this);
  }

  /**
   * When the keyboard opens, the app bar collapses; when it closes, the app bar expands.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onKeyboardEvent(KeyboardEvent keyboardEvent) {
    Intrinsics.checkNotNullParameter(keyboardEvent, "event");
    ((AppBarLayout) findChildView(R.id.appbarLayout)).setExpanded(!keyboardEvent.isOpen());
  }

  @Override
  public void onStart() {
    super.onStart();
    // EventBus delivers to @Subscribe methods only while this fragment is registered, which here
    // means between onStart and onStop.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  // Looks up a child view by id, caching the result.
  public View findChildView(int i) {
    // The cache is created on first use, and again after onDestroyView has emptied it.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(i));
    // A null from an earlier lookup is stored but counts as a miss, so that id is searched again
    // next time.
    if (view != null) {
      return view;
    }
    View rootView = getView();
    // Before onCreateView, or after the view is destroyed, there is nothing to search, and null is
    // returned without caching.
    if (rootView == null) {
      return null;
    }
    View findViewById = rootView.findViewById(i);
    this.viewCache.put(Integer.valueOf(i), findViewById);
    return findViewById;
  }
}
