/*
 * Binds a form whose texts and visibilities follow four inputs. selectAllChecked chooses between
 * two pairs of title and disclaimer strings, and mtmRadioChecked shows or hides the container and
 * both dividers. pnlRadioChecked sets the select-all check box, and filterText fills the
 * description view. Each setter stores its value, ORs one dirty bit, notifies its property id and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, and updates
 * only the views whose bit, or the 0x10 full-pass bit, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rudra.mudra.R;

public class EdisFormBinding extends OrderOptionsBinding  {

    /**
     * Gives the submit button, the progress bar and the list fixed slots 8, 9 and 10 in the array
     * that mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitTPin, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.edisList, 10);
    }

    /**
     * Dirty bits: 0x1 selectAllChecked, 0x2 mtmRadioChecked, 0x4 filterText, 0x8 pnlRadioChecked,
     * 0x10 everything.
     */
    public long mDirtyFlags = -1L;


    public final CoordinatorLayout rootLayout;
    public final View divider1;
    public final View divider2;
    public final AppCompatTextView titleText2;
    public final AppCompatTextView descriptionText;
    public EdisFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private EdisFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 10, 6, 5, 9 and 8 go to OrderOptionsBinding in that order; a cast throws
        // ClassCastException if the layout puts a different view type at that slot.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (RecyclerView) bindings[10],
                (CheckBox) bindings[6], (LinearLayout) bindings[5], (ProgressBar) bindings[9], (Button) bindings[8]);
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.titleText.setTag(null);
        this.selectAllBox.setTag(null);
        this.containerLayout.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText2 = (AppCompatTextView) bindings[1];
        this.titleText2.setTag(null);
        this.descriptionText = (AppCompatTextView) bindings[3];
        this.descriptionText.setTag(null);
        this.divider1 = (View) bindings[4];
        this.divider1.setTag(null);
        this.divider2 = (View) bindings[7];
        this.divider2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this){
            // Setting only 0x10 is enough for a full first pass, because every mask in
            // executeBindings includes it.
            this.mDirtyFlags = 0x10L;
        }
        this.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed inside the lock, so a setter that runs during this pass
        // ORs its bit into the fresh value and gets a later pass of its own.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String e_pledge_holdingsDescription = null;
        java.lang.Boolean selectAllAndRadioValue = this.selectAllChecked;
        java.lang.String filterCharValue = this.filterText;
        java.lang.String titleMessage = null;
        int containerHolderVisibility = 0;
        boolean selectAllRadioValue = false;
        // The local names differ from the fields: pnlRadioValue holds mtmRadioChecked, and
        // radioValue holds pnlRadioChecked.
        java.lang.Boolean pnlRadioValue = this.mtmRadioChecked;
        java.lang.Boolean radioValue = this.pnlRadioChecked;

        // 0x11 means selectAllChecked changed or a full pass is due; safeUnbox turns a null
        // Boolean into false, so null picks the second pair of strings.
        if ((dirtyFlags & 0x11L) != 0) {
            boolean selectAllAndRadioValueI = ViewDataBinding.safeUnbox(selectAllAndRadioValue);

            if( selectAllAndRadioValueI == true) {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x200L;
            }
            // Example: setSelectAllChecked(true) sets 0x1, so this block loads e_pledge_holdings
            // for titleText2 and epledge_disclaimer for titleText. False or null loads
            // e_dis_transaction_verification and edis_disclaimer.
            if (selectAllAndRadioValueI == true) {
                titleMessage = titleText2.getResources().getString(R.string.e_pledge_holdings);
            } else {
                titleMessage = titleText2.getResources().getString(R.string.e_dis_transaction_verification);
            }
            if (selectAllAndRadioValueI == true) {
                e_pledge_holdingsDescription = titleText.getResources().getString(R.string.epledge_disclaimer);
            } else {
                e_pledge_holdingsDescription = titleText.getResources().getString(R.string.edis_disclaimer);
            }
        }
        // 0x12 means mtmRadioChecked changed or a full pass is due; true shows the container and
        // dividers, while false or null sets them GONE so they take no space.
        if((dirtyFlags & 0x12L) != 0) {
            boolean pnlRadioValueI = ViewDataBinding.safeUnbox(pnlRadioValue);

            if(pnlRadioValueI == true) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }

            if(pnlRadioValueI) {
                containerHolderVisibility = android.view.View.VISIBLE;
            } else {
                containerHolderVisibility = android.view.View.GONE;
            }
        }

        // 0x18 means pnlRadioChecked changed or a full pass is due; null leaves the box unchecked.
        if((dirtyFlags & 0x18L) != 0) {
            selectAllRadioValue = ViewDataBinding.safeUnbox(radioValue);
        }

        // Views are written only after every value is computed, and each write uses the same mask
        // as the block that computed its value, so a view is never set from a default that its
        // block skipped.
        if((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, e_pledge_holdingsDescription);
            TextViewBindingAdapter.setText(this.titleText2, titleMessage);
        }
        if((dirtyFlags & 0x18L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectAllBox, selectAllRadioValue);
        }

        if((dirtyFlags & 0x12L) != 0) {
            this.containerLayout.setVisibility(containerHolderVisibility);
            this.divider1.setVisibility(containerHolderVisibility);
            this.divider2.setVisibility(containerHolderVisibility);
        }
        // Example: after setFilterText("abc") alone, dirtyFlags is 0x4, so only this block runs
        // and descriptionText becomes "abc".
        if((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, filterCharValue);
        }
    }


    @Override
    public void invalidateAll() {
        // The 0x10 bit marks everything for the next pass, because every mask tests it.
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 17, 34, 66 and 76 match the ids each setter passes to notifyPropertyChanged; any
        // other id returns false, and a value of the wrong type throws ClassCastException at the
        // cast.
        if (17 == variableId) {
            setPnlRadioChecked((Boolean) variable);
            return true;
        }
        if (34 == variableId) {
            setMtmRadioChecked((Boolean) variable);
            return true;
        }
        if (66 == variableId) {
            setSelectAllChecked((Boolean) variable);
            return true;
        }
        if (76 == variableId) {
            setFilterText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setPnlRadioChecked(Boolean pnlRadioChecked) {
        this.pnlRadioChecked = pnlRadioChecked;
        synchronized(this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        this.requestRebind();
    }

    @Override
    public void setMtmRadioChecked(Boolean mtmRadioChecked) {
        this.mtmRadioChecked = mtmRadioChecked;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        this.requestRebind();
    }

    @Override
    public void setSelectAllChecked(Boolean selectAllChecked) {
        this.selectAllChecked = selectAllChecked;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        this.requestRebind();
    }

    @Override
    public void setFilterText(String filterText) {
        this.filterText = filterText;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        this.requestRebind();
    }
}
