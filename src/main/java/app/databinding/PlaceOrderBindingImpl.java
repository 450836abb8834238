/*
 * Binds the order-entry form of PlaceOrderBinding from four variables. setVariable routes ids 42,
 * 43, 63 and 64 to setValidFlag, setEnabledFlag, setDisable and setOrderRequest. Each of these
 * stores its value, ORs one bit into mDirtyFlags, notifies its id and asks for a rebind.
 * executeBindings takes and clears the bits under the lock, then computes strings, colours,
 * alphas, enabled states and visibilities only for the dirty groups. It then writes them to the
 * views in a fixed order.
 */
package app.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;
import in.bririlix.android.model.Disable;
import in.bririlix.android.model.OrderRequest;

/**
 * Binds the order form. It fills seven inputs from an OrderRequest, and sets enable state, tint,
 * alpha and visibility from a Disable. It also toggles two views from two Boolean flags. Only executeBindings()
 * touches views; the setters just record dirty bits.
 */
public class PlaceOrderBindingImpl extends PlaceOrderBinding {

    /**
     * Slots 34 to 52 hold views found by id. Each value must match the index the private
     * constructor casts from bindings, or a view lands in the wrong field or the cast throws.
     */
    public static final SparseIntArray sViewIds;

    static {
        // Each put pairs a layout id with its slot. If the inflated layout lacks an id, that slot
        // stays null and the matching constructor cast just passes null on.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.close, 34);
        sViewIds.put(R.id.displayName, 35);
        sViewIds.put(R.id.exchangeSwitch, 36);
        sViewIds.put(R.id.ltp, 37);
        sViewIds.put(R.id.changeText, 38);
        sViewIds.put(R.id.orderSwitch, 39);
        sViewIds.put(R.id.orders, 40);
        sViewIds.put(R.id.ordersTypes, 41);
        sViewIds.put(R.id.product, 42);
        sViewIds.put(R.id.validation, 43);
        sViewIds.put(R.id.marginLayout, 44);
        sViewIds.put(R.id.reqMargin, 45);
        sViewIds.put(R.id.availMargin, 46);
        sViewIds.put(R.id.submitBtn, 47);
        sViewIds.put(R.id.progress, 48);
        sViewIds.put(R.id.completeOrderLayout, 49);
        sViewIds.put(R.id.orderPlacedMsg, 50);
        sViewIds.put(R.id.openOrderBook, 51);
        sViewIds.put(R.id.closeDialog, 52);
    }

    /**
     * These labels and layouts come from tagged slots 0 to 33. Each is assigned once in the
     * private constructor, and executeBindings later sets its alpha or visibility.
     */
    public final AppCompatTextView discQtyText;
    public final RelativeLayout mboundView0;
    public final AppCompatTextView priceText;
    public final AppCompatTextView qtyText;
    public final AppCompatTextView stoplossText;
    public final LinearLayout stoplossLayout;
    public final AppCompatTextView targetText;
    public final LinearLayout targetLayout;
    public final LinearLayout trailingStoplossLayout;
    public final AppCompatTextView triggerPriceText;
    public final AppCompatTextView trailingStoplossText;
    public final AppCompatTextView visibilityText;
    // Dirty bits: 0x1 enabledFlag, 0x2 orderRequest, 0x8 validFlag, 0x10 disable, 0x20 full rebind
    public long mDirtyFlags = -1L;

    public PlaceOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 53 covers indices 0 to 52, which the private constructor reads. Adding a slot
        // means raising it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, null, sViewIds));
    }

    private PlaceOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and mix both ranges, from bindings[46] first to bindings[43]
        // last. Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[46], (AppCompatTextView) bindings[38],
                (AppCompatImageView) bindings[34], (AppCompatTextView) bindings[52], (LinearLayout) bindings[49],
                (AppCompatEditText) bindings[26], (AppCompatImageView) bindings[28], (AppCompatImageView) bindings[27],
                (AppCompatTextView) bindings[35], (RadioGroup) bindings[36], (AppCompatTextView) bindings[37],
                (LinearLayout) bindings[44], (AppCompatButton) bindings[51], (AppCompatTextView) bindings[50],
                (SwitchCompat) bindings[39], (RadioGroup) bindings[40], (RadioGroup) bindings[41],
                (AppCompatEditText) bindings[6], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[7],
                (AppCompatTextView) bindings[24], (RadioGroup) bindings[42], (ProgressBar) bindings[48],
                (AppCompatEditText) bindings[30], (AppCompatImageView) bindings[32], (AppCompatImageView) bindings[31],
                (AppCompatTextView) bindings[45], (AppCompatEditText) bindings[11], (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[12], (AppCompatTextView) bindings[47], (AppCompatEditText) bindings[16],
                (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[17], (AppCompatEditText) bindings[21],
                (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[22], (AppCompatEditText) bindings[2],
                (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[3], (RadioGroup) bindings[43]);
        // From here to the dataBinding tag, every view in slots 0 to 33 has its tag cleared. The
        // id-mapped views in slots 34 to 52 are not touched.
        this.discQtyInput.setTag(null);
        this.discQtyIcon1.setTag(null);
        this.discQtyIcon2.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.triggerPriceText = (AppCompatTextView) bindings[1];
        this.triggerPriceText.setTag(null);
        this.stoplossText = (AppCompatTextView) bindings[10];
        this.stoplossText.setTag(null);
        this.targetLayout = (LinearLayout) bindings[14];
        this.targetLayout.setTag(null);
        this.targetText = (AppCompatTextView) bindings[15];
        this.targetText.setTag(null);
        this.trailingStoplossLayout = (LinearLayout) bindings[19];
        this.trailingStoplossLayout.setTag(null);
        this.trailingStoplossText = (AppCompatTextView) bindings[20];
        this.trailingStoplossText.setTag(null);
        this.discQtyText = (AppCompatTextView) bindings[25];
        this.discQtyText.setTag(null);
        this.qtyText = (AppCompatTextView) bindings[29];
        this.qtyText.setTag(null);
        this.visibilityText = (AppCompatTextView) bindings[33];
        this.visibilityText.setTag(null);
        this.priceText = (AppCompatTextView) bindings[5];
        this.priceText.setTag(null);
        this.stoplossLayout = (LinearLayout) bindings[9];
        this.stoplossLayout.setTag(null);
        this.priceInput.setTag(null);
        this.priceIcon1.setTag(null);
        this.priceIcon2.setTag(null);
        this.priceRange.setTag(null);
        this.quantityInput.setTag(null);
        this.quantityIcon1.setTag(null);
        this.quantityIcon2.setTag(null);
        this.stoplossInput.setTag(null);
        this.stoplossIcon1.setTag(null);
        this.stoplossIcon2.setTag(null);
        this.targetInput.setTag(null);
        this.targetIcon1.setTag(null);
        this.targetIcon2.setTag(null);
        this.trailingStoplossInput.setTag(null);
        this.trailingStoplossIcon1.setTag(null);
        this.trailingStoplossIcon2.setTag(null);
        this.triggerPrice.setTag(null);
        this.triggerPriceIcon1.setTag(null);
        this.triggerPriceIcon2.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so it can be fetched back from
        // the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the -1 from the field initializer with only the full-rebind bit 0x20. Every
            // mask tested in executeBindings() (0x21, 0x22, 0x28, 0x30) includes 0x20, so the first pass sets
            // every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each field is copied into a local once, so the whole pass works from a single read of
        // each variable.
        Boolean enabledFlag = this.enabledFlag;
        OrderRequest orderRequest = this.orderRequest;
        Boolean validFlag = this.validFlag;
        Disable disable = this.disable;
        // Bit 0x1 is set by setValidFlag, which stores into enabledFlag. A null flag unboxes to
        // false.
        long enabledFlagDirty = dirtyFlags & 0x21L;
        int validationVisibility;
        if (enabledFlagDirty != 0L) {
            boolean enabled = ViewDataBinding.safeUnbox(enabledFlag);
            if (enabledFlagDirty != 0L) {
                // Bits ORed into the local copy here and in the Disable block sit outside every
                // mask tested later. They never change which views are updated.
                dirtyFlags |= enabled ? 512L : 256L;
            }
            // False or null hides priceRange with GONE, so it takes no space.
            if (!enabled) {
                validationVisibility = View.GONE;
            } else {
                validationVisibility = View.VISIBLE;
            }
        } else {
            // This is a placeholder only. The final guard uses the same 0x21 mask, so it is never
            // applied.
            validationVisibility = 0;
        }
        String discQtyValue;
        String triggerPriceValue;
        String targetValue;
        String trailingStoplossValue;
        String priceValue;
        String quantityValue;
        String stoplossValue;
        // Bit 0x2 comes from setOrderRequest.
        if ((dirtyFlags & 0x22L) != 0L) {
            // stoploss starts at 0.0 and is reassigned only when the request is non-null. That is
            // why the null branch below sets the other six values but not stoploss.
            double stoploss = 0.0;
            int quantity;
            int disclosedQuantity;
            double trailingStoploss;
            double price;
            double target;
            double triggerPrice;
            // A null request shows every field as zero: "0" for the two quantities and "0.0" for
            // the five prices.
            if (orderRequest != null) {
                quantity = orderRequest.getQuantity();
                stoploss = orderRequest.getStoploss();
                disclosedQuantity = orderRequest.getDisclosed_quantity();
                trailingStoploss = orderRequest.getTrailing_stoploss();
                price = orderRequest.getPrice();
                target = orderRequest.getTarget();
                triggerPrice = orderRequest.getTrigger_price();
            } else {
                trailingStoploss = 0.0;
                price = 0.0;
                target = 0.0;
                triggerPrice = 0.0;
                quantity = 0;
                disclosedQuantity = 0;
            }
            // Doubles use Java's default text form. For example, 125.5 shows "125.5", 100 shows
            // "100.0", and 10000000 shows "1.0E7".
            quantityValue = String.valueOf(quantity);
            stoplossValue = String.valueOf(stoploss);
            discQtyValue = String.valueOf(disclosedQuantity);
            trailingStoplossValue = String.valueOf(trailingStoploss);
            priceValue = String.valueOf(price);
            targetValue = String.valueOf(target);
            triggerPriceValue = String.valueOf(triggerPrice);
        } else {
            targetValue = null;
            priceValue = null;
            trailingStoplossValue = null;
            triggerPriceValue = null;
            quantityValue = null;
            stoplossValue = null;
            discQtyValue = null;
        }
        // Bit 0x8 is set by setEnabledFlag, which stores into validFlag. It drives only
        // visibilityText, and null counts as false.
        long validFlagDirty = dirtyFlags & 0x28L;
        int visibilityTextVisibility;
        if (validFlagDirty != 0L) {
            boolean valid = ViewDataBinding.safeUnbox(validFlag);
            if (validFlagDirty != 0L) {
                dirtyFlags |= valid ? 2199023255552L : 1099511627776L;
            }
            if (!valid) {
                visibilityTextVisibility = View.GONE;
            } else {
                visibilityTextVisibility = View.VISIBLE;
            }
        } else {
            visibilityTextVisibility = 0;
        }
        // Bit 0x10 comes from setDisable. A Disable getter returning true enables that field;
        // false disables it.
        long disableDirty = dirtyFlags & 0x30L;
        // Every local below is assigned on both branches of the next if, which satisfies Java's
        // definite-assignment rule before the shared writes at the end.
        int qtyColor;
        int priceColor;
        int stoplossColor;
        float priceAlpha;
        boolean targetEnabled;
        boolean priceEnabled;
        boolean stoplossEnabled;
        float trailingStoplossAlpha;
        float discQtyAlpha;
        float qtyAlpha;
        int trailingStoplossColor;
        int triggerPriceColor;
        boolean triggerPriceEnabled;
        boolean discQtyEnabled;
        int discQtyColor;
        int stoplossVisibility;
        boolean trailingStoplossEnabled;
        int trailingStoplossVisibility;
        boolean qtyEnabled;
        int targetColor;
        int targetVisibility;
        float targetAlpha;
        float stoplossAlpha;
        float triggerPriceAlpha;
        if (disableDirty != 0L) {
            // A null Disable takes the else branch, so every field is disabled. Inputs turn off,
            // labels drop to alpha 0.5, icons take disabled_text_color, and the target, stoploss
            // and trailing stoploss layouts become GONE.
            if (disable != null) {
                triggerPriceEnabled = disable.getTriggerPrice();
                targetEnabled = disable.getTarget();
                discQtyEnabled = disable.getDiscQty();
                qtyEnabled = disable.getQty();
                priceEnabled = disable.getPrice();
                stoplossEnabled = disable.getStoploss();
                trailingStoplossEnabled = disable.getTrailingStoploss();
            } else {
                trailingStoplossEnabled = false;
                triggerPriceEnabled = false;
                targetEnabled = false;
                discQtyEnabled = false;
                qtyEnabled = false;
                priceEnabled = false;
                stoplossEnabled = false;
            }
            // This repeats the outer test, which is already known to be true. The six blocks after
            // it test 0x30, which stays set because only bits are added, so all seven blocks run
            // whenever this branch is taken.
            if (disableDirty != 0L) {
                long updated;
                long extra;
                // For example, triggerPriceEnabled true adds 0x8000 and 34359738368; false adds
                // 0x4000 and 17179869184. Only one of each pair is ever set.
                if (triggerPriceEnabled) {
                    updated = dirtyFlags | 0x8000L;
                    extra = 34359738368L;
                } else {
                    updated = dirtyFlags | 0x4000L;
                    extra = 17179869184L;
                }
                dirtyFlags = updated | extra;
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                long updated;
                long extra;
                if (targetEnabled) {
                    updated = dirtyFlags | 0x800L | 0x20000L;
                    extra = 2147483648L;
                } else {
                    updated = dirtyFlags | 0x400L | 0x10000L;
                    extra = 1073741824L;
                }
                dirtyFlags = updated | extra;
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                long updated;
                long extra;
                if (discQtyEnabled) {
                    updated = dirtyFlags | 0x2000000000L;
                    extra = 549755813888L;
                } else {
                    updated = dirtyFlags | 0x1000000000L;
                    extra = 274877906944L;
                }
                dirtyFlags = updated | extra;
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                long updated;
                long extra;
                if (qtyEnabled) {
                    updated = dirtyFlags | 0x80L;
                    extra = 8796093022208L;
                } else {
                    updated = dirtyFlags | 0x40L;
                    extra = 4398046511104L;
                }
                dirtyFlags = updated | extra;
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                long updated;
                long extra;
                if (priceEnabled) {
                    updated = dirtyFlags | 0x200000L;
                    extra = 536870912L;
                } else {
                    updated = dirtyFlags | 0x100000L;
                    extra = 268435456L;
                }
                dirtyFlags = updated | extra;
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                long updated;
                long extra;
                if (stoplossEnabled) {
                    updated = dirtyFlags | 0x2000L | 0x2000000L;
                    extra = 134217728L;
                } else {
                    updated = dirtyFlags | 0x1000L | 0x1000000L;
                    extra = 67108864L;
                }
                dirtyFlags = updated | extra;
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                long updated;
                long extra;
                if (trailingStoplossEnabled) {
                    updated = dirtyFlags | 0x80000L | 0x800000L;
                    extra = 8589934592L;
                } else {
                    updated = dirtyFlags | 0x40000L | 0x400000L;
                    extra = 4294967296L;
                }
                dirtyFlags = updated | extra;
            }
            // Each input's two icons are tinted light_smoke when enabled and disabled_text_color
            // when disabled. Labels drop to alpha 0.5 when disabled.
            int discQtyColorRes = R.color.light_smoke;
            if (triggerPriceEnabled) {
                Context context = getRoot().getContext();
                triggerPriceColor = context.getColor(R.color.light_smoke);
            } else {
                Context context = getRoot().getContext();
                triggerPriceColor = context.getColor(R.color.disabled_text_color);
            }
            // For example, triggerPriceEnabled false gives alpha 0.5 and disabled_text_color. The
            // trigger price input still has no layout visibility of its own to collapse.
            triggerPriceAlpha = triggerPriceEnabled ? 1.0F : 0.5F;
            targetAlpha = targetEnabled ? 1.0F : 0.5F;
            // Only the target, stoploss and trailing stoploss layouts collapse when disabled.
            // Price, quantity, disclosed quantity and trigger price stay visible but greyed.
            targetVisibility = targetEnabled ? View.VISIBLE : View.GONE;
            targetColor = targetEnabled ? getRoot().getContext().getColor(R.color.light_smoke)
                    : getRoot().getContext().getColor(R.color.disabled_text_color);
            discQtyAlpha = discQtyEnabled ? 1.0F : 0.5F;
            Context discQtyContext;
            if (discQtyEnabled) {
                discQtyContext = getRoot().getContext();
            } else {
                discQtyContext = getRoot().getContext();
                // discQtyColorRes starts as light_smoke and switches only when disabled, so both
                // branches end on the same getColor call.
                discQtyColorRes = R.color.disabled_text_color;
            }
            discQtyColor = discQtyContext.getColor(discQtyColorRes);
            if (qtyEnabled) {
                qtyColor = getRoot().getContext().getColor(R.color.light_smoke);
            } else {
                qtyColor = getRoot().getContext().getColor(R.color.disabled_text_color);
            }
            if (qtyEnabled) {
                qtyAlpha = 1.0F;
            } else {
                qtyAlpha = 0.5F;
            }
            priceAlpha = priceEnabled ? 1.0F : 0.5F;
            Context priceContext;
            int priceColorRes;
            if (priceEnabled) {
                priceContext = getRoot().getContext();
                priceColorRes = R.color.light_smoke;
            } else {
                priceContext = getRoot().getContext();
                priceColorRes = R.color.disabled_text_color;
            }
            priceColor = priceContext.getColor(priceColorRes);
            if (stoplossEnabled) {
                stoplossColor = getRoot().getContext().getColor(R.color.light_smoke);
            } else {
                stoplossColor = getRoot().getContext().getColor(R.color.disabled_text_color);
            }
            stoplossAlpha = stoplossEnabled ? 1.0F : 0.5F;
            // For example, stoplossEnabled false gives alpha 0.5 for stoplossText, GONE for
            // stoplossLayout, the disabled colour for both stoploss icons, and a disabled stoploss
            // input.
            stoplossVisibility = stoplossEnabled ? View.VISIBLE : View.GONE;
            Context trailingStoplossContext;
            int trailingStoplossColorRes;
            if (trailingStoplossEnabled) {
                trailingStoplossContext = getRoot().getContext();
                trailingStoplossColorRes = R.color.light_smoke;
            } else {
                trailingStoplossContext = getRoot().getContext();
                trailingStoplossColorRes = R.color.disabled_text_color;
            }
            trailingStoplossColor = trailingStoplossContext.getColor(trailingStoplossColorRes);
            trailingStoplossVisibility = trailingStoplossEnabled ? View.VISIBLE : View.GONE;
            trailingStoplossAlpha = trailingStoplossEnabled ? 1.0F : 0.5F;
        } else {
            // These are placeholders. Everything here is applied only under mask 0x30, which
            // equals disableDirty, so the zeros never reach the views.
            targetAlpha = 0.0F;
            stoplossAlpha = 0.0F;
            triggerPriceAlpha = 0.0F;
            trailingStoplossAlpha = 0.0F;
            discQtyAlpha = 0.0F;
            qtyAlpha = 0.0F;
            priceAlpha = 0.0F;
            qtyEnabled = false;
            discQtyEnabled = false;
            targetVisibility = 0;
            triggerPriceEnabled = false;
            stoplossEnabled = false;
            trailingStoplossVisibility = 0;
            targetEnabled = false;
            stoplossVisibility = 0;
            priceEnabled = false;
            discQtyColor = 0;
            targetColor = 0;
            trailingStoplossColor = 0;
            triggerPriceColor = 0;
            stoplossColor = 0;
            qtyColor = 0;
            priceColor = 0;
            trailingStoplossEnabled = false;
        }
        // Enabled states and layout visibilities are written at any SDK level. Only the tints and
        // alphas below are gated.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.discQtyInput.setEnabled(discQtyEnabled);
            this.targetLayout.setVisibility(targetVisibility);
            this.trailingStoplossLayout.setVisibility(trailingStoplossVisibility);
            this.stoplossLayout.setVisibility(stoplossVisibility);
            this.priceInput.setEnabled(priceEnabled);
            this.quantityInput.setEnabled(qtyEnabled);
            this.stoplossInput.setEnabled(stoplossEnabled);
            this.targetInput.setEnabled(targetEnabled);
            this.trailingStoplossInput.setEnabled(trailingStoplossEnabled);
            this.triggerPrice.setEnabled(triggerPriceEnabled);
            // Tints are applied only when ViewDataBinding.getBuildSdkInt() is at least 21. Below that, the
            // icons keep whatever tint they already had.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.discQtyIcon1.setImageTintList(ColorStateList.valueOf(discQtyColor));
                this.discQtyIcon2.setImageTintList(ColorStateList.valueOf(discQtyColor));
                this.priceIcon1.setImageTintList(ColorStateList.valueOf(priceColor));
                this.priceIcon2.setImageTintList(ColorStateList.valueOf(priceColor));
                this.quantityIcon1.setImageTintList(ColorStateList.valueOf(qtyColor));
                this.quantityIcon2.setImageTintList(ColorStateList.valueOf(qtyColor));
                this.stoplossIcon1.setImageTintList(ColorStateList.valueOf(stoplossColor));
                this.stoplossIcon2.setImageTintList(ColorStateList.valueOf(stoplossColor));
                this.targetIcon1.setImageTintList(ColorStateList.valueOf(targetColor));
                this.targetIcon2.setImageTintList(ColorStateList.valueOf(targetColor));
                this.trailingStoplossIcon1.setImageTintList(ColorStateList.valueOf(trailingStoplossColor));
                this.trailingStoplossIcon2.setImageTintList(ColorStateList.valueOf(trailingStoplossColor));
                this.triggerPriceIcon1.setImageTintList(ColorStateList.valueOf(triggerPriceColor));
                this.triggerPriceIcon2.setImageTintList(ColorStateList.valueOf(triggerPriceColor));
            }
            // Label alpha is applied only when ViewDataBinding.getBuildSdkInt() is at least 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.triggerPriceText.setAlpha(triggerPriceAlpha);
                this.stoplossText.setAlpha(stoplossAlpha);
                this.targetText.setAlpha(targetAlpha);
                this.trailingStoplossText.setAlpha(trailingStoplossAlpha);
                this.discQtyText.setAlpha(discQtyAlpha);
                this.qtyText.setAlpha(qtyAlpha);
                this.priceText.setAlpha(priceAlpha);
            }
        }
        // This runs after the enable block, so each input already has its current enabled state
        // when its text is passed on.
        if ((dirtyFlags & 0x22L) != 0L) {
            TextViewBindingAdapter.setText(this.discQtyInput, discQtyValue);
            TextViewBindingAdapter.setText(this.priceInput, priceValue);
            TextViewBindingAdapter.setText(this.quantityInput, quantityValue);
            TextViewBindingAdapter.setText(this.stoplossInput, stoplossValue);
            TextViewBindingAdapter.setText(this.targetInput, targetValue);
            TextViewBindingAdapter.setText(this.trailingStoplossInput, trailingStoplossValue);
            TextViewBindingAdapter.setText(this.triggerPrice, triggerPriceValue);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            this.visibilityText.setVisibility(visibilityTextVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            this.priceRange.setVisibility(validationVisibility);
        }
    }

    /**
     * Setting 0x20 replaces any pending variable bits instead of adding to them. Every tested mask
     * includes 0x20, so the next pass still rewrites every view group.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 42 and 43 cross by name. 42 reaches setValidFlag, which fills enabledFlag and bit
        // 0x1 for priceRange. 43 reaches setEnabledFlag, which fills validFlag and bit 0x8 for
        // visibilityText.
        if (42 == variableId) {
            setValidFlag((Boolean) variable);
            return true;
        }
        if (43 == variableId) {
            setEnabledFlag((Boolean) variable);
            return true;
        }
        if (63 == variableId) {
            setDisable((Disable) variable);
            return true;
        }
        if (64 == variableId) {
            setOrderRequest((OrderRequest) variable);
            return true;
        }
        // Any other id returns false and leaves every field as it was.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports whether any dirty bit is still pending.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setValidFlag(Boolean valid) {
        this.enabledFlag = valid;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 42 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public void setEnabledFlag(Boolean enabled) {
        this.validFlag = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // 43 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(43);
        requestRebind();
    }

    @Override
    public void setPrice(String price) {
        // Only the field is stored. No dirty bit is set and no rebind is requested, so this call
        // alone changes nothing on screen.
        this.price = price;
    }

    @Override
    public void setDisable(Disable disable) {
        // A null Disable is accepted. The next pass then disables every field through the null
        // branch in executeBindings.
        this.disable = disable;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        requestRebind();
    }

    @Override
    public void setOrderRequest(OrderRequest orderRequest) {
        // The request is read only during the next pass, and onFieldChange reports no change.
        // Edits made to the same object afterwards appear only once a setter or invalidateAll
        // marks the binding dirty again.
        this.orderRequest = orderRequest;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }
}
