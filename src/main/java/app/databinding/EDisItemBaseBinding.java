/*
 * Declares the views of an item row, a selection checkbox and a quantity input, together with the
 * EDisItems value shown in them. EDisItemBinding implements setItem to store the item in mItem and
 * schedule a refresh of those views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.EDisItems;

public abstract class EDisItemBaseBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox selectedCheckBox;
  /**
   * Stays null until setItem assigns an item; getItem returns it as stored.
   */
  @Nullable
  public EDisItems mItem;
  @NonNull
  public final AppCompatEditText quantityInput;

  public EDisItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             CheckBox selectedCheckBox, AppCompatEditText quantityInput
                             ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedCheckBox = selectedCheckBox;
    this.quantityInput = quantityInput;
  }
  @Nullable
  public EDisItems getItem() {
    return mItem;
  }

  /**
   * EDisItemBinding stores the item in mItem, marks it dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable EDisItems Item);
}
