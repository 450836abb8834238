/*
 * Binds a reset-password screen through ListStateBinding, driven by three values: a loading flag
 * and two message strings. Each setter stores its value, sets one dirty bit (loading 0x2,
 * mEmptyMessage 0x1, mErrorMessage 0x4), notifies its property id and requests a rebind;
 * setVariable routes ids 13, 72 and 73 to those setters. executeBindings takes and clears the
 * flags, then updates only the views whose mask hits: 0xa for the two layout visibilities, 0x9 for
 * zenbeRaText and 0xc for resetText. Bit 0x8, set by the constructor and invalidateAll, is in all
 * three masks, so it refreshes every view.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.rudra.mudra.R;

public class ResetPasswordBinding extends ListStateBinding {

    public static final SparseIntArray sViewIds;

    static {
        // Slots 5 to 11 come from view ids and slots 0 to 4 are tagged views; the 12 passed to
        // mapBindings must exceed the top slot, 11.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.appbarLayout, 5);
        sViewIds.put(R.id.questions, 6);
        sViewIds.put(R.id.submitAnswer, 7);
        sViewIds.put(R.id.progressBar, 8);
        sViewIds.put(R.id.zenbeRa, 9);
        sViewIds.put(R.id.reset_btn, 10);
        sViewIds.put(R.id.resetProgress, 11);
    }

    public final AppCompatTextView zenbeRaText;
    public final AppCompatTextView resetText;
    public final CoordinatorLayout mboundView0;
    public final LinearLayout mboundView1;
    public final LinearLayout mboundView2;
    public long mDirtyFlags = -1L;

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewIds));
    }

    private ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[5], (AppCompatTextView) bindings[9],
                (ProgressBar) bindings[8], (RecyclerView) bindings[6], (RelativeLayout) bindings[10],
                (ProgressBar) bindings[11], (RelativeLayout) bindings[7]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.zenbeRaText = (AppCompatTextView) bindings[3];
        this.zenbeRaText.setTag(null);
        this.resetText = (AppCompatTextView) bindings[4];
        this.resetText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The fields are read after the flags are cleared, so a setter that runs later sets its
        // bit again and the next pass picks up the new value.
        String emptyMessage = mEmptyMessage;
        Boolean loadingFlag = mLoadingFlag;
        String errorMessage = mErrorMessage;
        long loadingDirty = dirtyFlags & 0xaL;
        int questionsVisibility = 0;
        int resetLayoutVisibility;
        if (loadingDirty != 0L) {
            // safeUnbox turns a null flag into false, so an unset flag counts as not loading.
            boolean loading = ViewDataBinding.safeUnbox(loadingFlag);
            if (loadingDirty != 0L) {
                long updated;
                long extra;
                if (loading) {
                    updated = dirtyFlags | 0x20L;
                    extra = 128L;
                } else {
                    updated = dirtyFlags | 0x10L;
                    extra = 64L;
                }
                dirtyFlags = updated | extra;
            }
            // Traced: loading true gives mboundView1 GONE and mboundView2 VISIBLE (0); loading
            // false gives mboundView1 VISIBLE and mboundView2 GONE. When neither bit 0x2 nor bit
            // 0x8 is set, neither view is touched.
            int hiddenWhileLoading = loading ? View.GONE : View.VISIBLE;
            if (!loading) {
                questionsVisibility = View.GONE;
            }
            resetLayoutVisibility = questionsVisibility;
            questionsVisibility = hiddenWhileLoading;
        } else {
            resetLayoutVisibility = 0;
        }
        long errorMessageDirty = 0xcL & dirtyFlags;
        if ((0xaL & dirtyFlags) != 0L) {
            this.mboundView1.setVisibility(questionsVisibility);
            this.mboundView2.setVisibility(resetLayoutVisibility);
        }
        // zenbeRaText shows the emptyMessage field, which setErrorMessage fills with bit 0x1.
        if ((dirtyFlags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(this.zenbeRaText, emptyMessage);
        }
        if (errorMessageDirty != 0L) {
            TextViewBindingAdapter.setText(this.resetText, errorMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setLoadingFlag(Boolean loading) {
        mLoadingFlag = loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void setEmptyMessage(String emptyMessage) {
        // The value is stored in mErrorMessage under bit 0x4, so executeBindings shows it in
        // resetText.
        mErrorMessage = emptyMessage;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        requestRebind();
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        // Writes the emptyMessage field, so this text ends up in zenbeRaText.
        mEmptyMessage = errorMessage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them; 0x8 alone covers every mask, so all
            // three views are rewritten on the next pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Example: setVariable(72, "Try again") calls setEmptyMessage and returns true. An unknown
        // id returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException.
        if (13 == variableId) {
            setLoadingFlag((Boolean) variable);
        } else if (72 == variableId) {
            setEmptyMessage((String) variable);
        } else if (73 == variableId) {
            setErrorMessage((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }
}
