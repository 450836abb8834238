/*
 * Shows the password policy as a bottom sheet. The bottom-sheet style is applied in onCreate, the
 * layout is inflated through data binding in onCreateView, and the binding is dropped in
 * onDestroyView.
 */
package i.a.a.a.c.passwordpolicy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.rudra.mudra.R;

import app.databinding.EmptyBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet dialog showing the password policy.
 */
public final class PasswordPolicyDialog extends BottomSheetDialogFragment {

    public EmptyBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned root view itself.
        binding =DataBindingUtil.inflate(
                inflater, R.layout.dialog_password_policy, container, false);

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy; binding is only usable between onCreateView and
        // onDestroyView.
        binding = null;
    }
}
