/*
 * Shows one trading position in a bottom sheet and lets the user convert its product, square it
 * off, add to it or open its instrument details. newInstance packs the position and a "live" or
 * "historical" type into the arguments, and onViewCreated reads them back, fills the layout, seeds
 * convertRequest and wires the buttons, radio group and quantity field to this class's own
 * listener methods. Between onStart and onStop the sheet is registered on the default EventBus,
 * and each market-watch tick for the same exchange and token recomputes MTM or P&L and redraws the
 * figures. The quantity field, the radio group and onViewCreated all write into the one
 * convertRequest, which the convert button passes to the view model as it stands.
 */
package app.positiondetails;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.common.DoubleListListener;
import app.common.PriceListUpdateListener;
import app.config.AppState;
import app.config.AppUtils;
import app.databinding.PositionBinding;
import app.network.api.CoroutineErrorHandler;
import app.portfolio.position.PositionFragment;

import in.bririlix.android.data.room.AppDataBase;
import in.bririlix.android.model.CompactMarketWatchEvent;
import in.bririlix.android.model.Exchange;
import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.ModifyOrderParams;
import in.bririlix.android.model.OrderItems;
import in.bririlix.android.model.Position;
import in.bririlix.android.model.PositionConvertRequest;
import in.bririlix.android.model.Product;
import in.bririlix.android.model.EltaLinResult;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;
import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import lib.util.text.helper.BytesHelper;

import kotlinx.coroutines.Dispatchers;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * The dialog is its own click, text-change and radio-change listener, so every wired view ends up
 * in onClick, afterTextChanged or onCheckedChanged, and those methods tell the sources apart by
 * view id.
 */
public final class PositionDetailsDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener, TextWatcher, RadioGroup.OnCheckedChangeListener {
    /**
     * Assigned in onCreateView; every read goes through a null check that throws, so touching it
     * before the view is inflated fails at once instead of silently drawing nothing.
     */
    public PositionBinding binding;
    /**
     * Read from the "position" argument in onViewCreated and stays null when no bundle or
     * parcelable is present; then the tick handler does nothing and the click cases that call
     * checkNotNull on it throw.
     */
    public Position position;
    /**
     * Selects which quantities and amounts are summed. Only "live" and "historical" are handled;
     * any other value, including this empty default, makes the tick math use zero trades and
     * leaves the detail rows, validity and convertible quantity unfilled.
     */
    public String positionType = "";
    /**
     * Resolved on the first getViewModel() call through PositionDetailsViewModelInitializer, with
     * this fragment passed as the lifecycle owner.
     */
    public final kotlin.Lazy viewModel = CoroutineUtils.lazy(new PositionDetailsViewModelInitializer(this, null, null));
    /**
     * Filled in steps: onViewCreated sets validity, quantity, exchange, token, product and side,
     * the radio group sets newProduct, and the quantity field overwrites quantity; the convert
     * click sends whatever it holds at that moment.
     */
    public final PositionConvertRequest convertRequest = new PositionConvertRequest();
    /**
     * Maps a view id to its view for findCachedView; cleared in onDestroyView so views from a
     * destroyed hierarchy are not handed out again.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the BottomSheetDialog theme changes the
        // sheet's look.
        this.setStyle(0, R.style.BottomSheetDialog);
    }

    /**
     * Delivered on the main thread, so the bound TextViews can be set directly, and only between
     * onStart and onStop while this dialog is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMarketWatchReceived(final CompactMarketWatchEvent compactMarketWatchEvent) {
        Intrinsics.checkNotNullParameter(compactMarketWatchEvent, "event");
        // Ticks for other instruments are ignored: the exchange and the token must both equal the
        // position's before the LTP is overwritten or anything is redrawn.
        if (position != null) {
            if (Intrinsics.areEqual(compactMarketWatchEvent.getExchange(), position.getExchange())) {
                if (Intrinsics.areEqual(compactMarketWatchEvent.getToken(), position.getInstrument_token())) {
                    // The new LTP is written before the calculation so that MTM or P&L uses it.
                    position.setLtp(compactMarketWatchEvent.getLtp());
                    final PositionFragment.Companion companion = PositionFragment.Companion;
                    // Branches on the portfolio screen's view type. Ordinal 0 computes MTM and
                    // ordinal 1 computes P&L, which onViewCreated titles "MTM : " and "P&L : ".
                    // Any other ordinal only stores the new LTP on the position and redraws
                    // nothing.
                    switch (PositionFragment.viewType.ordinal()) {
                        case 0:
                            // Snapshots of the type and the position taken once per tick; the
                            // arithmetic below reads these locals while the listener reads the
                            // fields again.
                            final String positionType = this.positionType;
                            final Position position = this.position;
                            // Receives the [mtm, change] pair built below, stores both on the
                            // position and redraws the value, the percentage and the LTP. It is
                            // called directly, on the main thread, with tag 0.
                            final DoubleListListener listener = new DoubleListListener() {
                                @Override
                                public void onPricesChanged(List<Double> values, int tag) {
                                    Intrinsics.checkNotNullParameter(values, "values");
                                    Position position = PositionDetailsDialog.this.position;
                                    Intrinsics.checkNotNull(position);
                                    // Index 0 is MTM and index 1 the percentage change, in the
                                    // same order as the list passed at the end of this branch.
                                    position.setCalculateMtm(values.get(0));
                                    Position position2 = PositionDetailsDialog.this.position;
                                    Intrinsics.checkNotNull(position2);
                                    position2.setCalculatedPChange(values.get(1));
                                    TextView textView = access$getBinding$p(PositionDetailsDialog.this).viewTypeValue;
                                    Intrinsics.checkNotNullExpressionValue(textView, "binding.viewTypeValue");
                                    Context context = requireContext();
                                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                    // rupee_text is used as a format string with one argument, the
                                    // amount already formatted by AppUtils.formatPrice.
                                    String viewTypeValue = context.getResources().getString(R.string.rupee_text);
                                    Intrinsics.checkNotNullExpressionValue(viewTypeValue, "requireContext().resourc…ring(R.string.rupee_text)");
                                    Object[] viewTypeFormat = new Object[1];
                                    Position position3 = PositionDetailsDialog.this.position;
                                    Intrinsics.checkNotNull(position3);
                                    viewTypeFormat[0] = AppUtils.formatPrice("", position3.getCalculateMtm());
                                    String viewTypeText = String.format(viewTypeValue, Arrays.copyOf(viewTypeFormat, 1));
                                    Intrinsics.checkNotNullExpressionValue(viewTypeText, "java.lang.String.format(format, *args)");
                                    textView.setText(viewTypeText);
                                    TextView textView2 = access$getBinding$p(PositionDetailsDialog.this).changeText;
                                    StringBuilder sb = BytesHelper.newBuilder(textView2, "binding.changeText");
                                    Position position4 = PositionDetailsDialog.this.position;
                                    Intrinsics.checkNotNull(position4);
                                    sb.append(AppUtils.formatPrice("", position4.getCalculatedPChange()));
                                    // The percentage is plain text with a trailing '%', e.g. a
                                    // change of 12.5 shows as the formatted 12.5 followed by %.
                                    sb.append('%');
                                    textView2.setText(sb.toString());
                                    TextView textView3 = access$getBinding$p(PositionDetailsDialog.this).ltpText;
                                    Intrinsics.checkNotNullExpressionValue(textView3, "binding.ltpText");
                                    Context context2 = requireContext();
                                    Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                                    String ltpValue = context2.getResources().getString(R.string.rupee_text);
                                    Intrinsics.checkNotNullExpressionValue(ltpValue, "requireContext().resourc…ring(R.string.rupee_text)");
                                    Object[] ltpFormat = new Object[1];
                                    Position position5 = PositionDetailsDialog.this.position;
                                    Intrinsics.checkNotNull(position5);
                                    ltpFormat[0] = AppUtils.formatPrice("", position5.getLtp());
                                    String ltpText = String.format(ltpValue, Arrays.copyOf(ltpFormat, 1));
                                    Intrinsics.checkNotNullExpressionValue(ltpText, "java.lang.String.format(format, *args)");
                                    textView3.setText(ltpText);
                                }
                            };
                            if (position != null) {
                                int buyQty;
                                int sellQty;
                                double buyAmount;
                                double sellAmount;
                                // Live positions use today's quantities and amounts; historical
                                // ones add the carried-forward cf_ quantities and cf_ amounts. Any
                                // other type sets everything to zero, so realised is 0 and mtm
                                // reduces to multiplier × net quantity × price.
                                if (positionType.equals("live")) {
                                    buyQty = position.getBuy_quantity();
                                    sellQty = position.getSell_quantity();
                                    buyAmount = position.getBuy_amount();
                                    sellAmount = position.getSell_amount();
                                } else if (positionType.equals("historical")) {
                                    buyQty = position.getBuy_quantity() + position.getCf_buy_quantity();
                                    sellQty = position.getSell_quantity() + position.getCf_sell_quantity();
                                    buyAmount = position.getBuy_amount() + position.getCf_buy_amount();
                                    sellAmount = position.getSell_amount() + position.getCf_sell_amount();
                                } else {
                                    buyQty = 0;
                                    sellQty = 0;
                                    buyAmount = 0.0;
                                    sellAmount = 0.0;
                                }
                                // Values are scaled by the lot multiplier, treating 0 as 1
                                double multiplier = position.getMultiplier() == 0.0 ? 1.0 : position.getMultiplier();
                                // Per-unit averages; a zero quantity gives 0 rather than dividing
                                // by zero. Example: buyAmount 1000 over buyQty 10 with multiplier
                                // 1 gives buyAvg 100, and sellAmount 440 over 4 gives sellAvg 110.
                                double buyAvg = buyQty != 0 ? buyAmount / (buyQty * multiplier) : 0.0;
                                double sellAvg = sellQty != 0 ? sellAmount / (sellQty * multiplier) : 0.0;
                                // Multiplying the average back by quantity and multiplier returns
                                // buyAmount again, except that a NaN average counts as 0: 100 × 10
                                // × 1 = 1000.
                                double buyValue = (Double.isNaN(buyAvg) ? 0.0 : buyAvg) * buyQty * multiplier;
                                // Realised part is sell value minus buy value: 110 × 4 × 1 − 1000
                                // = 440 − 1000 = −560.
                                double realised = (Double.isNaN(sellAvg) ? 0.0 : sellAvg) * sellQty * multiplier - buyValue;
                                // The open quantity is marked at LTP, or at the previous close
                                // while LTP is still 0. Example: net quantity 6 at LTP 105 gives
                                // 630.
                                double openValue = position.getNet_quantity() * (position.getLtp() != 0.0 ? position.getLtp() : position.getPrevious_close());
                                // The open term is multiplied by getMultiplier() as stored, not by
                                // the 0-to-1 value used for the averages, so a stored 0 removes
                                // it. With multiplier 1 the example gives 630 − 560 = 70.
                                double mtm = position.getMultiplier() * openValue + realised;
                                // Percentage of net outlay: 70 / (1000 − 440) × 100 = 12.5. A flat
                                // position (net 0) gives 0; equal buy and sell amounts with a
                                // non-zero net divide by zero and yield an infinite or NaN
                                // percentage.
                                double change = position.getNet_quantity() != 0 ? mtm / (buyAmount - sellAmount) * 100 : 0.0;
                                // Both results travel in one list so the listener's single-list
                                // contract carries MTM and change together.
                                listener.onPricesChanged(kotlin.collections.CollectionsKt.listOf(new Double[]{mtm, change}), 0);
                            }
                            break;
                        case 1:
                            final String positionType2 = this.positionType;
                            final Position position6 = this.position;
                            // P&L counterpart of the MTM listener; it stores calculatedPnL instead
                            // of calculateMtm and shows "--" while the P&L is exactly 0.
                            final PriceListUpdateListener listener2 = new PriceListUpdateListener() {
                                @Override
                                public void onPriceListUpdated(List<Double> priceList, int index) {
                                    Intrinsics.checkNotNullParameter(priceList, "values");
                                    Position position = PositionDetailsDialog.this.position;
                                    Intrinsics.checkNotNull(position);
                                    position.setCalculatedPnL(priceList.get(0));
                                    Position position2 = PositionDetailsDialog.this.position;
                                    Intrinsics.checkNotNull(position2);
                                    position2.setCalculatedPChange(priceList.get(1));
                                    TextView textView = access$getBinding$p(PositionDetailsDialog.this).viewTypeValue;
                                    String string;
                                    Intrinsics.checkNotNullExpressionValue(textView, "binding.viewTypeValue");
                                    Position position3 = PositionDetailsDialog.this.position;
                                    Intrinsics.checkNotNull(position3);
                                    // Zero P&L, including the case forced to zero below when
                                    // nothing was traded, displays as "--" rather than a rupee
                                    // amount.
                                    if (position3.getCalculatedPnL() != 0) {
                                        Context context = requireContext();
                                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                        String string2 = context.getResources().getString(R.string.rupee_text);
                                        Intrinsics.checkNotNullExpressionValue(string2, "requireContext().resourc…ring(R.string.rupee_text)");
                                        Object[] objArr = new Object[1];
                                        Position position4 = PositionDetailsDialog.this.position;
                                        Intrinsics.checkNotNull(position4);
                                        double calculatedPnL = position4.getCalculatedPnL();
                                        Intrinsics.checkNotNullParameter("", "exchange");
                                        Locale locale = Locale.getDefault();
                                        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                                        // The text compared here is the empty string, so the "CDS"
                                        // test is false and the two-decimal pattern is the one
                                        // applied.
                                        String upperCase = "".toUpperCase(locale);
                                        Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
                                        if (Intrinsics.areEqual(upperCase, "CDS")) {
                                            string = BytesHelper.formatDecimal("#,##,##0.0000", calculatedPnL);
                                            Intrinsics.checkNotNullExpressionValue(string, "DecimalFormat(\"#,##,##0.0000\").format(value)");
                                        } else {
                                            string = BytesHelper.formatDecimal("#,##,##0.00", calculatedPnL);
                                            Intrinsics.checkNotNullExpressionValue(string, "DecimalFormat(\"#,##,##0.00\").format(value)");
                                        }
                                        objArr[0] = string;
                                        String format = String.format(string2, Arrays.copyOf(objArr, 1));
                                        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                                        string = format;
                                    } else {
                                        // The placeholder is shown without the rupee wrapper.
                                        string = "--";
                                    }
                                    textView.setText(string);
                                    TextView textView2 = access$getBinding$p(PositionDetailsDialog.this).changeText;
                                    StringBuilder sb = BytesHelper.newBuilder(textView2, "binding.changeText");
                                    Position position4 = PositionDetailsDialog.this.position;
                                    Intrinsics.checkNotNull(position4);
                                    // The percentage is written even when the P&L shows "--"; in
                                    // the no-trade case it is the forced 0.
                                    sb.append(AppUtils.formatPrice("", position4.getCalculatedPChange()));
                                    sb.append('%');
                                    textView2.setText(sb.toString());
                                    TextView textView3 = access$getBinding$p(PositionDetailsDialog.this).ltpText;
                                    Intrinsics.checkNotNullExpressionValue(textView3, "binding.ltpText");
                                    Context context2 = requireContext();
                                    Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                                    String ltpValue = context2.getResources().getString(R.string.rupee_text);
                                    Intrinsics.checkNotNullExpressionValue(ltpValue, "requireContext().resourc…ring(R.string.rupee_text)");
                                    Object[] ltpFormat = new Object[1];
                                    Position position5 = PositionDetailsDialog.this.position;
                                    Intrinsics.checkNotNull(position5);
                                    ltpFormat[0] = AppUtils.formatPrice("", position5.getLtp());
                                    String ltpText = String.format(ltpValue, Arrays.copyOf(ltpFormat, 1));
                                    Intrinsics.checkNotNullExpressionValue(ltpText, "java.lang.String.format(format, *args)");
                                    textView3.setText(ltpText);
                                }
                            };
                            if (position6 != null) {
                                int buyQty;
                                int sellQty;
                                double buyAmount;
                                double sellAmount;
                                // Same selection as the MTM branch, except that historical amounts
                                // add actual_cf_buy_amount and actual_cf_sell_amount instead of
                                // the cf_ amounts, so MTM and P&L can differ for carried
                                // positions.
                                if (positionType2.equals("live")) {
                                    buyQty = position6.getBuy_quantity();
                                    sellQty = position6.getSell_quantity();
                                    buyAmount = position6.getBuy_amount();
                                    sellAmount = position6.getSell_amount();
                                } else if (positionType2.equals("historical")) {
                                    buyQty = position6.getBuy_quantity() + position6.getCf_buy_quantity();
                                    sellQty = position6.getSell_quantity() + position6.getCf_sell_quantity();
                                    buyAmount = position6.getBuy_amount() + position6.getActual_cf_buy_amount();
                                    sellAmount = position6.getSell_amount() + position6.getActual_cf_sell_amount();
                                } else {
                                    buyQty = 0;
                                    sellQty = 0;
                                    buyAmount = 0.0;
                                    sellAmount = 0.0;
                                }
                                // Values are scaled by the lot multiplier, treating 0 as 1
                                double multiplier = position6.getMultiplier() == 0.0 ? 1.0 : position6.getMultiplier();
                                // Averages with the same zero-quantity guard and 0-as-1 multiplier
                                // rule as the MTM branch.
                                double buyAvg = buyQty != 0 ? buyAmount / (buyQty * multiplier) : 0.0;
                                double sellAvg = sellQty != 0 ? sellAmount / (sellQty * multiplier) : 0.0;
                                double buyValue = (Double.isNaN(buyAvg) ? 0.0 : buyAvg) * buyQty * multiplier;
                                // Kept as its own variable because the no-trade check below tests
                                // it alongside buyValue.
                                double sellValue = (Double.isNaN(sellAvg) ? 0.0 : sellAvg) * sellQty * multiplier;
                                double realised = sellValue - buyValue;
                                // Open quantity priced at LTP, or at previous close when LTP is 0;
                                // net 6 at 105 gives 630.
                                double openValue = position6.getNet_quantity() * (position6.getLtp() != 0.0 ? position6.getLtp() : position6.getPrevious_close());
                                // As in the MTM branch, the open term uses the stored multiplier.
                                // Example with multiplier 1, buy 1000 over 10 and sell 440 over 4:
                                // 630 + (440 − 1000) = 70.
                                double pnl = position6.getMultiplier() * openValue + realised;
                                // Example continued: 70 / (1000 − 440) × 100 = 12.5 percent; a net
                                // quantity of 0 gives 0 without dividing.
                                double change = position6.getNet_quantity() == 0 ? 0.0 : pnl / (buyAmount - sellAmount) * 100;
                                // When neither side has any value, for example an unknown type or
                                // zero amounts, P&L and change are both forced to 0 even if net
                                // quantity × price is not, and the listener then shows "--".
                                if (buyValue == 0.0 && sellValue == 0.0) {
                                    change = 0.0;
                                    pnl = 0.0;
                                }
                                // Passed with tag 0, as in the MTM branch.
                                listener2.onPriceListUpdated(kotlin.collections.CollectionsKt.listOf(new Double[]{pnl, change}), 0);
                            }
                            break;
                    }
                }

            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so ticks reach this dialog only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates dialog_position_details through data binding with attachToParent false; the
        // fragment attaches the returned root itself.
        final PositionBinding inflate = (PositionBinding) BytesHelper.inflateBinding(inflater, "inflater", inflater, R.layout.dialog_position_details, container, false, "DataBindingUtil.inflate(…          false\n        )");
        binding = inflate;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The binding's root is the fragment's view, which findCachedView later searches through
        // getView().
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The close, square-off and convert controls each get a filled background with eight 15f
        // corner radius entries, then setColor sets the same fill colour again on the returned
        // drawable.
        ImageView imageView = (AppCompatImageView) findCachedView(R.id.close);
        Intrinsics.checkNotNullExpressionValue(imageView, "close");
        float[] closeRadius = new float[]{15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f};
        GradientDrawable gd = BytesHelper.gradientDrawable("#5f3FBC8A", "bgColor", closeRadius, "radius", 0, closeRadius);
        gd.setColor(Color.parseColor("#5f3FBC8A"));
        imageView.setBackground(gd);
        TextView textView = (AppCompatTextView) findCachedView(R.id.squareOff);
        Intrinsics.checkNotNullExpressionValue(textView, "squareOff");
        float[] squareOffRadius = new float[]{15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f};
        gd = BytesHelper.gradientDrawable("#FF7974", "bgColor", squareOffRadius, "radius", 0, squareOffRadius);
        gd.setColor(Color.parseColor("#FF7974"));
        textView.setBackground(gd);
        TextView textView2 = (AppCompatTextView) findCachedView(R.id.convert);
        Intrinsics.checkNotNullExpressionValue(textView2, "convert");
        float[] convertRadius = new float[]{15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f};
        gd = BytesHelper.gradientDrawable("#10C47D", "bgColor", convertRadius, "radius", 0, convertRadius);
        gd.setColor(Color.parseColor("#10C47D"));
        textView2.setBackground(gd);
        ((AppCompatImageView) findCachedView(R.id.close)).setOnClickListener(this);
        // Without arguments, or without a "position" parcelable, setup ends here: nothing is
        // bound, and the other controls get no listeners.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String string = bundle.getString("positionType", "");
            Intrinsics.checkNotNullExpressionValue(string, "bundle.getString(\"positionType\", \"\")");
            positionType = string;
            Position position = bundle.getParcelable("position");
            this.position = position;
            if (position != null) {
                PositionBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Binding the position lets the layout's own expressions read its fields; the code
                // below fills the views that the binding does not.
                binding.setPosition(position);
                Position position2 = this.position;
                Intrinsics.checkNotNull(position2);
                // Scrip info is looked up by exchange name and instrument token; the name is
                // mapped to a numeric code through AppState.exchangeCodes before comparing with
                // each cached result's exchange.
                PositionConvertViewModel viewModel = getViewModel();
                String exchange = position2.getExchange();
                String instrument_token = position2.getInstrument_token();
                // Reuse the already loaded scrip info when present, otherwise fetch it
                boolean cached = false;
                // First pass only detects a match; the second pass repeats the same test to fetch
                // it, so the two conditions must stay identical. An exchange with no entry in
                // exchangeCodes never matches and falls through to the network fetch.
                for (EltaLinResult result : AppState.eltaLinList) {
                    Integer exchangeCode = AppState.exchangeCodes.get(exchange);
                    if (exchangeCode != null && result.getExchange() == exchangeCode.intValue() && Intrinsics.areEqual(result.getInstrument_token(), instrument_token)) {
                        cached = true;
                        break;
                    }
                }
                if (cached) {
                    EltaLinResult match = null;
                    for (EltaLinResult result : AppState.eltaLinList) {
                        Integer exchangeCode = AppState.exchangeCodes.get(exchange);
                        if (exchangeCode != null && result.getExchange() == exchangeCode.intValue() && Intrinsics.areEqual(result.getInstrument_token(), instrument_token)) {
                            match = result;
                            break;
                        }
                    }
                    // Cannot be null here, because the first pass found an element that meets the
                    // same test.
                    Intrinsics.checkNotNull(match);
                    // Set before the observer below is attached; LiveData keeps this value and
                    // delivers it to the observer once the view lifecycle is active, so the cached
                    // path still enables the step buttons.
                    viewModel.eltaLin.setValue(match);
                } else {
                    // Fetches scrip info on the view model's own scope with
                    // CoroutineErrorHandler.handler for failures; getEltaLin receives the view
                    // model, exchange and token, and the observer below reacts to eltaLin changes.
                    CoroutineUtils.launch(viewModel.scope, CoroutineErrorHandler.handler, null, (scope, continuation) -> GetEltaLinContinuationKt.getEltaLin(viewModel, exchange, instrument_token, continuation), 2, null);
                }
                // The quantity step buttons only get their click listeners inside this callback,
                // so they stay inactive until it runs with a EltaLinResult.
                getViewModel().eltaLin.observe(getViewLifecycleOwner(), new Observer<EltaLinResult>() {
                    @Override
                    public void onChanged(final EltaLinResult obj) {
                        // The value itself is not read; each emission just attaches this dialog as
                        // the click listener of the increase and decrease buttons again.
                        final EltaLinResult eltaLinResult = (EltaLinResult) obj;
                        ((AppCompatImageView) findCachedView(R.id.qtyInc)).setOnClickListener(PositionDetailsDialog.this);
                        ((AppCompatImageView) findCachedView(R.id.qtyDec)).setOnClickListener(PositionDetailsDialog.this);
                    }
                });
                // Sets the headline title, the initial headline value taken from the position as
                // passed, and the four buy/sell titles: plain titles for ordinal 0, "actual"
                // titles for ordinal 1.
                switch (PositionFragment.viewType.ordinal()) {
                    case 0:
                        PositionBinding binding2 = this.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView3 = binding2.viewTypeTitle;
                        Intrinsics.checkNotNullExpressionValue(textView3, "binding.viewTypeTitle");
                        textView3.setText("MTM : ");
                        PositionBinding binding3 = this.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView4 = binding3.viewTypeValue;
                        Intrinsics.checkNotNullExpressionValue(textView4, "binding.viewTypeValue");

                        Context context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        String string2 = context.getResources().getString(R.string.rupee_text);
                        Intrinsics.checkNotNullExpressionValue(string2, "requireContext().resourc…ring(R.string.rupee_text)");
                        Object[] objArr = new Object[1];
                        Position position3 = this.position;
                        Intrinsics.checkNotNull(position3);
                        // Shows whatever calculateMtm the passed position already carried; it is
                        // recalculated only when a matching tick arrives.
                        double calculateMtm = position3.getCalculateMtm();
                        Intrinsics.checkNotNullParameter("", "exchange");
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                        // The compared text is empty, so the two-decimal pattern is applied here
                        // as well.
                        String upperCase = "".toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
                        String string3;
                        if (Intrinsics.areEqual(upperCase, "CDS")) {
                            string3 = BytesHelper.formatDecimal("#,##,##0.0000", calculateMtm);
                            Intrinsics.checkNotNullExpressionValue(string3, "DecimalFormat(\"#,##,##0.0000\").format(value)");
                        } else {
                            string3 = BytesHelper.formatDecimal("#,##,##0.00", calculateMtm);
                            Intrinsics.checkNotNullExpressionValue(string3, "DecimalFormat(\"#,##,##0.00\").format(value)");
                        }
                        objArr[0] = string3;
                        String str3 = String.format(string2, Arrays.copyOf(objArr, 1));
                        Intrinsics.checkNotNullExpressionValue(str3, "java.lang.String.format(format, *args)");
                        textView4.setText(str3);
                        TextView textView5 = (AppCompatTextView) findCachedView(R.id.buyAvgPriceTitle);
                        Intrinsics.checkNotNullExpressionValue(textView5, "buyAvgPriceTitle");
                        Context context2 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                        textView5.setText(context2.getResources().getString(R.string.buy_average_price));
                        TextView textView6 = (AppCompatTextView) findCachedView(R.id.buyValTitle);
                        Intrinsics.checkNotNullExpressionValue(textView6, "buyValTitle");
                        Context context3 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
                        textView6.setText(context3.getResources().getString(R.string.buy_value));
                        TextView textView7 = (AppCompatTextView) findCachedView(R.id.sellAvgPriceTitle);
                        Intrinsics.checkNotNullExpressionValue(textView7, "sellAvgPriceTitle");
                        Context context4 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context4, "requireContext()");
                        textView7.setText(context4.getResources().getString(R.string.sell_average_price));
                        textView6 = (AppCompatTextView) findCachedView(R.id.sellValTitle);
                        Intrinsics.checkNotNullExpressionValue(textView6, "sellValTitle");
                        context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        textView6.setText(context.getResources().getString(R.string.sell_value));
                        break;
                    case 1:
                        PositionBinding binding4 = this.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView8 = binding4.viewTypeTitle;
                        Intrinsics.checkNotNullExpressionValue(textView8, "binding.viewTypeTitle");
                        textView8.setText("P&L : ");
                        PositionBinding binding5 = this.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView9 = binding5.viewTypeValue;
                        Intrinsics.checkNotNullExpressionValue(textView9, "binding.viewTypeValue");

                        Context context5 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context5, "requireContext()");
                        String string4 = context5.getResources().getString(R.string.rupee_text);
                        Intrinsics.checkNotNullExpressionValue(string4, "requireContext().resourc…ring(R.string.rupee_text)");
                        Object[] objArr2 = new Object[1];
                        Position position4 = this.position;
                        Intrinsics.checkNotNull(position4);
                        // Shows the stored calculatedPnL; unlike the tick listener, a value of 0
                        // is printed as an amount here rather than "--".
                        double calculatedPnL = position4.getCalculatedPnL();
                        Intrinsics.checkNotNullParameter("", "exchange");
                        Locale locale2 = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale2, "Locale.getDefault()");
                        String upperCase2 = "".toUpperCase(locale2);
                        Intrinsics.checkNotNullExpressionValue(upperCase2, "(this as java.lang.String).toUpperCase(locale)");
                        String string5;
                        if (Intrinsics.areEqual(upperCase2, "CDS")) {
                            string5 = BytesHelper.formatDecimal("#,##,##0.0000", calculatedPnL);
                            Intrinsics.checkNotNullExpressionValue(string5, "DecimalFormat(\"#,##,##0.0000\").format(value)");
                        } else {
                            string5 = BytesHelper.formatDecimal("#,##,##0.00", calculatedPnL);
                            Intrinsics.checkNotNullExpressionValue(string5, "DecimalFormat(\"#,##,##0.00\").format(value)");
                        }
                        objArr2[0] = string5;
                        String str4 = String.format(string4, Arrays.copyOf(objArr2, 1));
                        Intrinsics.checkNotNullExpressionValue(str4, "java.lang.String.format(format, *args)");
                        textView9.setText(str4);
                        TextView textView10 = (AppCompatTextView) findCachedView(R.id.buyAvgPriceTitle);
                        Intrinsics.checkNotNullExpressionValue(textView10, "buyAvgPriceTitle");
                        Context context6 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context6, "requireContext()");
                        textView10.setText(context6.getResources().getString(R.string.actual_buy_average_price));
                        TextView textView11 = (AppCompatTextView) findCachedView(R.id.buyValTitle);
                        Intrinsics.checkNotNullExpressionValue(textView11, "buyValTitle");
                        Context context7 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context7, "requireContext()");
                        textView11.setText(context7.getResources().getString(R.string.actual_buy_value));
                        TextView textView12 = (AppCompatTextView) findCachedView(R.id.sellAvgPriceTitle);
                        Intrinsics.checkNotNullExpressionValue(textView12, "sellAvgPriceTitle");
                        Context context8 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context8, "requireContext()");
                        textView12.setText(context8.getResources().getString(R.string.actual_sell_average_price));
                        TextView textView13 = (AppCompatTextView) findCachedView(R.id.sellValTitle);
                        Intrinsics.checkNotNullExpressionValue(textView13, "sellValTitle");
                        Context context9 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context9, "requireContext()");
                        textView13.setText(context9.getResources().getString(R.string.actual_sell_value));
                        break;
                }
                PositionBinding binding6 = this.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Percentage and LTP start from the position as passed. The LTP here is written
                // without the rupee wrapper, while tick updates write it through rupee_text.
                TextView textView14 = binding6.changeText;
                StringBuilder sb = BytesHelper.newBuilder(textView14, "binding.changeText");
                Position position5 = this.position;
                Intrinsics.checkNotNull(position5);
                sb.append(AppUtils.formatPrice("", position5.getCalculatedPChange()));
                sb.append('%');
                textView14.setText(sb.toString());
                PositionBinding binding7 = this.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView15 = binding7.ltpText;
                Intrinsics.checkNotNullExpressionValue(textView15, "binding.ltpText");
                Position position6 = this.position;
                Intrinsics.checkNotNull(position6);
                textView15.setText(AppUtils.formatPrice("", position6.getLtp()));
                // Dispatches on the string's hash, and each case confirms with equals, so only the
                // exact strings "live" and "historical" reach their branches; any other type
                // leaves validity and the buy/sell detail rows unset.
                switch (this.positionType.hashCode()) {
                    case 3322092:
                        if (positionType.equals("live")) {
                            // Live positions convert with validity "DAY" and show today's
                            // quantities and amounts only.
                            convertRequest.setValidity("DAY");
                            TextView textView16 = (AppCompatTextView) findCachedView(R.id.buy_detail_label);
                            Intrinsics.checkNotNullExpressionValue(textView16, "buy_detail_label");
                            textView16.setText("Buy detail");
                            TextView textView17 = (AppCompatTextView) findCachedView(R.id.sell_detail_label);
                            Intrinsics.checkNotNullExpressionValue(textView17, "sell_detail_label");
                            textView17.setText("Sell detail");
                            TextView textView18 = (AppCompatTextView) findCachedView(R.id.buy_qty);
                            Intrinsics.checkNotNullExpressionValue(textView18, "buy_qty");
                            // Quantities are shown unscaled; only the averages divide by the
                            // multiplier.
                            textView18.setText(String.valueOf(position.getBuy_quantity()));
                            textView18 = (AppCompatTextView) findCachedView(R.id.buy_avg_price);
                            Intrinsics.checkNotNullExpressionValue(textView18, "buy_avg_price");
                            Context buy_avg_context = requireContext();
                            Intrinsics.checkNotNullExpressionValue(buy_avg_context, "requireContext()");
                            String buy_avg_text = buy_avg_context.getResources().getString(R.string.rupee_text);
                            Intrinsics.checkNotNullExpressionValue(buy_avg_text, "requireContext().resourc…ring(R.string.rupee_text)");
                            Object[] buy_avg_format = new Object[1];
                            // Average buy price with the multiplier read as 1 when 0; 1000 over 10
                            // units gives 100. With nothing bought the format argument is the
                            // number 0.0 instead of a formatted price string.
                            buy_avg_format[0] = position.getBuy_quantity() != 0 ? AppUtils.formatPrice(position.getExchange(), position.getBuy_amount() / (((double) position.getBuy_quantity()) * (position.getMultiplier() == 0.0d ? 1.0d : position.getMultiplier()))) : Double.valueOf(0.0);
                            String buy_text = String.format(buy_avg_text, Arrays.copyOf(buy_avg_format, 1));
                            Intrinsics.checkNotNullExpressionValue(buy_text, "java.lang.String.format(format, *args)");
                            textView18.setText(buy_text);
                            TextView textView19 = (AppCompatTextView) findCachedView(R.id.buy_val);
                            Intrinsics.checkNotNullExpressionValue(textView19, "buy_val");
                            Context buy_val_context = requireContext();
                            Intrinsics.checkNotNullExpressionValue(buy_val_context, "requireContext()");
                            String buy_val_text = buy_val_context.getResources().getString(R.string.rupee_text);
                            Intrinsics.checkNotNullExpressionValue(buy_val_text, "requireContext().resourc…ring(R.string.rupee_text)");
                            Object[] buy_val_format = new Object[1];
                            // Buy value is the raw amount as reported, not quantity × average.
                            buy_val_format[0] = AppUtils.formatPrice(position.getExchange(), position.getBuy_amount());
                            String buy_val_value = String.format(buy_val_text, Arrays.copyOf(buy_val_format, 1));
                            Intrinsics.checkNotNullExpressionValue(buy_val_value, "java.lang.String.format(format, *args)");
                            textView19.setText(buy_val_value);
                            TextView textView20 = (AppCompatTextView) findCachedView(R.id.sell_qty);
                            Intrinsics.checkNotNullExpressionValue(textView20, "sell_qty");
                            textView20.setText(String.valueOf(position.getSell_quantity()));
                            TextView textView21 = (AppCompatTextView) findCachedView(R.id.sell_avg_price);
                            Intrinsics.checkNotNullExpressionValue(textView21, "sell_avg_price");
                            Context context10 = requireContext();
                            Intrinsics.checkNotNullExpressionValue(context10, "requireContext()");
                            String sell_avg_text = context10.getResources().getString(R.string.rupee_text);
                            Intrinsics.checkNotNullExpressionValue(sell_avg_text, "requireContext().resourc…ring(R.string.rupee_text)");
                            Object[] sell_avg_format = new Object[1];
                            // Same rule for the sell side: 440 over 4 units with multiplier 1
                            // gives 110, and zero sold passes 0.0.
                            sell_avg_format[0] = position.getSell_quantity() != 0 ? AppUtils.formatPrice(position.getExchange(), position.getSell_amount() / (((double) position.getSell_quantity()) * (position.getMultiplier() == 0.0d ? 1.0d : position.getMultiplier()))) : Double.valueOf(0.0);
                            String sell_text = String.format(sell_avg_text, Arrays.copyOf(sell_avg_format, 1));
                            Intrinsics.checkNotNullExpressionValue(sell_text, "java.lang.String.format(format, *args)");
                            textView21.setText(sell_text);
                            TextView textView22 = (AppCompatTextView) findCachedView(R.id.sell_val);
                            Intrinsics.checkNotNullExpressionValue(textView22, "sell_val");
                            Context sell_val_context = requireContext();
                            Intrinsics.checkNotNullExpressionValue(sell_val_context, "requireContext()");
                            String string6 = sell_val_context.getResources().getString(R.string.rupee_text);
                            Intrinsics.checkNotNullExpressionValue(string6, "requireContext().resourc…ring(R.string.rupee_text)");
                            Object[] objArr4 = new Object[1];
                            objArr4[0] = AppUtils.formatPrice(position.getExchange(), position.getSell_amount());
                            String sell_text2 = String.format(string6, Arrays.copyOf(objArr4, 1));
                            Intrinsics.checkNotNullExpressionValue(sell_text2, "java.lang.String.format(format, *args)");
                            textView22.setText(sell_text2);
                            break;
                        }
                        break;
                    case 1950555338:
                        if (positionType.equals("historical")) {
                            // Historical positions convert with validity "CF" and show totals that
                            // include the carried-forward quantities, hence the "Net" labels.
                            convertRequest.setValidity("CF");
                            TextView textView23 = (AppCompatTextView) findCachedView(R.id.buy_detail_label);
                            Intrinsics.checkNotNullExpressionValue(textView23, "buy_detail_label");
                            textView23.setText("Net buy detail");
                            TextView textView24 = (AppCompatTextView) findCachedView(R.id.sell_detail_label);
                            Intrinsics.checkNotNullExpressionValue(textView24, "sell_detail_label");
                            textView24.setText("Net sell detail");
                            TextView textView25 = (AppCompatTextView) findCachedView(R.id.buy_qty);
                            Intrinsics.checkNotNullExpressionValue(textView25, "buy_qty");
                            // Displayed quantity and the divisor below are the same sum; 10 bought
                            // today plus 5 carried shows 15.
                            textView25.setText(String.valueOf(position.getBuy_quantity() + position.getCf_buy_quantity()));
                            int buy_qty = position.getBuy_quantity() + position.getCf_buy_quantity();
                            // The carried amount follows the current view type: cf_buy_amount
                            // under MTM, actual_cf_buy_amount otherwise, matching what the tick
                            // calculation uses. Example: 1000 + 500 over 10 + 5 units with
                            // multiplier 1 averages 100.
                            double buy_amount = position.getBuy_amount() + (PositionFragment.viewType == PositionFragment.ViewType.MTM ? position.getCf_buy_amount() : position.getActual_cf_buy_amount());
                            textView25 = (AppCompatTextView) findCachedView(R.id.buy_avg_price);
                            Intrinsics.checkNotNullExpressionValue(textView25, "buy_avg_price");
                            Context buy_avg_context2 = requireContext();
                            Intrinsics.checkNotNullExpressionValue(buy_avg_context2, "requireContext()");
                            String buy_avg_text2 = buy_avg_context2.getResources().getString(R.string.rupee_text);
                            Intrinsics.checkNotNullExpressionValue(buy_avg_text2, "requireContext().resourc…ring(R.string.rupee_text)");
                            Object[] buy_avg_format2 = new Object[1];
                            // A zero total quantity gives an average of 0.0, which is formatted
                            // like any price here, unlike the live branch.
                            buy_avg_format2[0] = AppUtils.formatPrice(position.getExchange(), buy_qty != 0 ? buy_amount / (buy_qty * (position.getMultiplier() == 0.0d ? 1.0d : position.getMultiplier())) : 0.0);
                            String buy_text2 = String.format(buy_avg_text2, Arrays.copyOf(buy_avg_format2, 1));
                            Intrinsics.checkNotNullExpressionValue(buy_text2, "java.lang.String.format(format, *args)");
                            textView25.setText(buy_text2);
                            TextView textView26 = (AppCompatTextView) findCachedView(R.id.buy_val);
                            Intrinsics.checkNotNullExpressionValue(textView26, "buy_val");
                            Context buy_val_context2 = requireContext();
                            Intrinsics.checkNotNullExpressionValue(buy_val_context2, "requireContext()");
                            String buy_val_text2 = buy_val_context2.getResources().getString(R.string.rupee_text);
                            Intrinsics.checkNotNullExpressionValue(buy_val_text2, "requireContext().resourc…ring(R.string.rupee_text)");
                            Object[] buy_val_format2 = new Object[1];
                            // Buy value shown is the combined amount, today's plus the carried
                            // part chosen above.
                            buy_val_format2[0] = AppUtils.formatPrice(position.getExchange(), buy_amount);
                            String buy_val_value2 = String.format(buy_val_text2, Arrays.copyOf(buy_val_format2, 1));
                            Intrinsics.checkNotNullExpressionValue(buy_val_value2, "java.lang.String.format(format, *args)");
                            textView26.setText(buy_val_value2);
                            TextView textView27 = (AppCompatTextView) findCachedView(R.id.sell_qty);
                            Intrinsics.checkNotNullExpressionValue(textView27, "sell_qty");
                            textView27.setText(String.valueOf(position.getSell_quantity() + position.getCf_sell_quantity()));
                            int sell_qty = position.getSell_quantity() + position.getCf_sell_quantity();
                            // Sell amount takes its carried part by the same view-type rule as the
                            // buy side.
                            double sell_amount = position.getSell_amount() + (PositionFragment.viewType == PositionFragment.ViewType.MTM ? position.getCf_sell_amount() : position.getActual_cf_sell_amount());
                            TextView textView28 = (AppCompatTextView) findCachedView(R.id.sell_avg_price);
                            Intrinsics.checkNotNullExpressionValue(textView28, "sell_avg_price");
                            Context context11 = requireContext();
                            Intrinsics.checkNotNullExpressionValue(context11, "requireContext()");
                            String sell_avg_text2 = context11.getResources().getString(R.string.rupee_text);
                            Intrinsics.checkNotNullExpressionValue(sell_avg_text2, "requireContext().resourc…ring(R.string.rupee_text)");
                            Object[] sell_avg_format2 = new Object[1];
                            sell_avg_format2[0] = AppUtils.formatPrice(position.getExchange(), sell_qty != 0 ? sell_amount / (sell_qty * (position.getMultiplier() == 0.0d ? 1.0d : position.getMultiplier())) : 0.0);
                            String sell_text3 = String.format(sell_avg_text2, Arrays.copyOf(sell_avg_format2, 1));
                            Intrinsics.checkNotNullExpressionValue(sell_text3, "java.lang.String.format(format, *args)");
                            textView28.setText(sell_text3);
                            TextView textView29 = (AppCompatTextView) findCachedView(R.id.sell_val);
                            Intrinsics.checkNotNullExpressionValue(textView29, "sell_val");
                            Context context12 = requireContext();
                            Intrinsics.checkNotNullExpressionValue(context12, "requireContext()");
                            String string7 = context12.getResources().getString(R.string.rupee_text);
                            Intrinsics.checkNotNullExpressionValue(string7, "requireContext().resourc…ring(R.string.rupee_text)");
                            Object[] objArr6 = new Object[1];
                            objArr6[0] = AppUtils.formatPrice(position.getExchange(), sell_amount);
                            String sell_text4 = String.format(string7, Arrays.copyOf(objArr6, 1));
                            Intrinsics.checkNotNullExpressionValue(sell_text4, "java.lang.String.format(format, *args)");
                            textView29.setText(sell_text4);
                            break;
                        }
                        break;
                }
                // Second pass on the type sets the "Day" or "Net" label, the convertible quantity
                // and pledgeEnabled, which comes from the view model's isConvertible for that
                // quantity.
                switch (this.positionType.hashCode()) {
                    case 3322092:
                        if (positionType.equals("live")) {
                            TextView textView30 = (AppCompatTextView) findCachedView(R.id.posType);
                            Intrinsics.checkNotNullExpressionValue(textView30, "posType");
                            textView30.setText("Day");
                            // Live convertible quantity is the absolute net, so long and short
                            // positions of the same size give the same count: net −6 gives 6.
                            int abs = Math.abs(position.getNet_quantity());
                            binding = this.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.setPledgeEnabled(getViewModel().isConvertible(position, abs));
                            TextView textView31 = (AppCompatTextView) findCachedView(R.id.convertibleQty);
                            Intrinsics.checkNotNullExpressionValue(textView31, "convertibleQty");
                            textView31.setText(String.valueOf(abs));
                            break;
                        }
                        break;
                    case 1950555338:
                        if (positionType.equals("historical")) {
                            TextView textView32 = (AppCompatTextView) findCachedView(R.id.posType);
                            Intrinsics.checkNotNullExpressionValue(textView32, "posType");
                            textView32.setText("Net");
                            // Historical convertible quantity uses carried-forward quantities
                            // only: cf buy 5 and cf sell 2 give 3, whatever was traded today.
                            int abs2 = Math.abs(position.getCf_buy_quantity() - position.getCf_sell_quantity());
                            binding = this.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.setPledgeEnabled(getViewModel().isConvertible(position, abs2));
                            TextView textView33 = (AppCompatTextView) findCachedView(R.id.convertibleQty);
                            Intrinsics.checkNotNullExpressionValue(textView33, "convertibleQty");
                            textView33.setText(String.valueOf(abs2));
                            break;
                        }
                        break;
                }
                PositionBinding binding8 = this.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Set to true exactly when the net quantity is non-zero; a flat position turns it
                // off.
                binding8.setEdisApproved(Math.abs(position.getNet_quantity()) != 0);
                PositionBinding binding9 = this.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView34 = binding9.quantity;
                Intrinsics.checkNotNullExpressionValue(textView34, "binding.quantity");
                Context quantity_context = requireContext();
                Intrinsics.checkNotNullExpressionValue(quantity_context, "requireContext()");
                String quantity_str = quantity_context.getResources().getString(R.string.quantity_text);
                Intrinsics.checkNotNullExpressionValue(quantity_str, "requireContext().resourc…g(R.string.quantity_text)");
                Object[] quantity_form = new Object[1];
                // The signed net quantity is shown, so a short position appears as a negative
                // number.
                quantity_form[0] = position.getNet_quantity();
                String quantity_value = String.format(quantity_str, Arrays.copyOf(quantity_form, 1));
                Intrinsics.checkNotNullExpressionValue(quantity_value, "java.lang.String.format(format, *args)");
                textView34.setText(quantity_value);
                PositionBinding binding10 = this.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView35 = binding10.exchange;
                Intrinsics.checkNotNullExpressionValue(textView35, "binding.exchange");
                // Exchange is shown as the raw name carried by the position.
                textView35.setText(position.getExchange());
                ((AppCompatEditText) findCachedView(R.id.qtyToConvert)).setText(String.valueOf(Math.abs(position.getNet_quantity())));
                // The quantity field was filled just above, before the text watcher is attached
                // further down, so afterTextChanged does not run for it; the request's quantity is
                // set here directly instead.
                convertRequest.setQuantity(Math.abs(position.getNet_quantity()));
                // Conversion targets come from the exchange configuration in the local database:
                // the exchange is matched by name, then its "RO" order entry supplies the product
                // list.
                final String product = position.getProduct();
                final String exchange2 = position.getExchange();
                List<Exchange> exchanges = AppDataBase.getInstance(requireContext()).getLocalDao().getConfig().getExchange();
                Exchange matchedExchange = null;
                for (Exchange item : exchanges) {
                    if (Objects.equals(item.getName(), exchange2)) {
                        matchedExchange = item;
                        break;
                    }
                }
                // When the exchange is missing from the configuration, no radio buttons are built
                // and newProduct stays unset.
                if (matchedExchange != null) {
                    OrderItems regularOrder = null;
                    for (OrderItems orderItem : matchedExchange.getOrder()) {
                        if (Intrinsics.areEqual(orderItem.getName(), "RO")) {
                            regularOrder = orderItem;
                            break;
                        }
                    }
                    // Throws when the matched exchange has no "RO" order entry.
                    Intrinsics.checkNotNull(regularOrder);

                    Iterable products = regularOrder.getProducts();
                    // Drops the position's current product so only other products remain as
                    // choices; a config listing a product twice would produce two buttons with the
                    // same label.
                    ArrayList otherProducts = new ArrayList();
                    for (Object item : products) {
                        if (!Intrinsics.areEqual(((Product) item).getName(), product)) {
                            otherProducts.add(item);
                        }
                    }
                    List list = otherProducts;
                    PositionConvertViewModel viewModel2 = getViewModel();
                    Intrinsics.checkNotNullParameter(list, "list");
                    // One radio button for every other product the position can be converted to
                    RadioGroup radioGroup = new RadioGroup(viewModel2.appContext);
                    radioGroup.setOrientation(LinearLayout.HORIZONTAL);
                    int index = 1;
                    int size = list.size();
                    // The index runs from 1 to size and reads element index − 1; an empty list
                    // skips the loop, leaving an empty group.
                    if (1 <= size) {
                        while (true) {
                            RadioButton radioButton = new RadioButton(viewModel2.appContext);
                            // -2 is LayoutParams.WRAP_CONTENT for both width and height.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                            params.gravity = Gravity.END;
                            params.setMargins(0, 5, 5, 5);
                            radioButton.setLayoutParams(params);
                            // Each button gets a generated id so the group can track which is
                            // checked and onCheckedChanged can look it up.
                            radioButton.setId(View.generateViewId());
                            radioButton.setText(((Product) list.get(index - 1)).getName());
                            radioButton.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(viewModel2.appContext, R.font.rubik_regular));
                            radioButton.setBackground(viewModel2.appContext.getDrawable(R.drawable.selector_circular_radio_btn));
                            // The radio indicator is removed; the selector background and text
                            // colour show the checked state instead.
                            radioButton.setButtonDrawable(null);
                            radioButton.setTextColor(viewModel2.appContext.getColorStateList(R.color.selector_radio_btn_text));
                            radioButton.setPadding(45, 20, 45, 20);
                            radioGroup.addView(radioButton);
                            if (index == size) {
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                    // The listener is attached before the first button is checked, so check()
                    // below fires onCheckedChanged and seeds newProduct with the first option.
                    radioGroup.setOnCheckedChangeListener(this);
                    // An empty list leaves no child at index 0, and then nothing is checked.
                    View firstChild = radioGroup.getChildAt(0);
                    if (firstChild != null) {
                        Intrinsics.checkNotNullExpressionValue(firstChild, "radioGroup.getChildAt(0)");
                        radioGroup.check(firstChild.getId());
                    }
                    ((RadioGroup) findCachedView(R.id.convertTo)).removeAllViews();
                    ((RadioGroup) findCachedView(R.id.convertTo)).addView(radioGroup);
                }
                ((AppCompatTextView) findCachedView(R.id.squareOff)).setOnClickListener(this);
                ((AppCompatTextView) findCachedView(R.id.convert)).setOnClickListener(this);
                ((AppCompatEditText) findCachedView(R.id.qtyToConvert)).addTextChangedListener(this);
                ((AppCompatTextView) findCachedView(R.id.snapquote)).setOnClickListener(this);
                ((AppCompatTextView) findCachedView(R.id.addMore)).setOnClickListener(this);
                // Exchange, token, product and side stay as set here for the dialog's life; only
                // quantity and newProduct change afterwards.
                convertRequest.setExchange(position.getExchange());
                convertRequest.setInstrumentToken(position.getInstrument_token());
                convertRequest.setProduct(position.getProduct());
                // A net quantity of zero or more goes out as "BUY"; only a negative net is "SELL".
                convertRequest.setOrder_side(position.getNet_quantity() < 0 ? "SELL" : "BUY");
                return;
            }
        }
    }

    /**
     * Every wired view routes here and is split by id; the cases that read position call
     * checkNotNull on it, which throws if the dialog opened without one.
     */
    @Override
    public void onClick(final View view) {
        Intrinsics.checkNotNull(view);
        switch (view.getId()) {
            // Opens an order window to add to the position in its own direction: a short position
            // gets "windowSell", a long or flat one "windowBuy".
            case R.id.addMore: {
                if (this.position != null) {
                    final Instrument orderInstrument = new Instrument();
                    Position position2 = this.position;
                    Intrinsics.checkNotNull(position2);
                    orderInstrument.setExchange(position2.getExchange());
                    final Position position3 = this.position;
                    Intrinsics.checkNotNull(position3);
                    orderInstrument.setToken(position3.getInstrument_token());
                    final Position displayPosition = this.position;
                    Intrinsics.checkNotNull(displayPosition);
                    orderInstrument.setDisplay_name(displayPosition.getTrading_symbol());
                    final Position tradingSymbol = this.position;
                    Intrinsics.checkNotNull(tradingSymbol);
                    orderInstrument.setTrading_symbol(tradingSymbol.getTrading_symbol());
                    orderInstrument.setTradable(true);
                    final Position ltp = this.position;
                    Intrinsics.checkNotNull(ltp);
                    orderInstrument.setLtp(ltp.getLtp());
                    final Position side = this.position;
                    Intrinsics.checkNotNull(side);
                    // The Instrument is built only from the position's exchange, token, symbol and
                    // LTP, and is marked tradable.
                    final androidx.fragment.app.DialogFragment orderWindowFragment = OrderWindowFragment.Companion.newInstance(orderInstrument, null, null, (side.getNet_quantity() < 0) ? "windowSell" : "windowBuy", null, null);
                    final androidx.fragment.app.FragmentManager childFragmentManager = this.getChildFragmentManager();
                    final String s = OrderWindowFragment.TAG;
                    // The tag lookup keeps a second order window from opening on repeated taps
                    // while one is already shown.
                    if (childFragmentManager.findFragmentByTag(s) == null) {
                        final androidx.fragment.app.FragmentManager fragmentManager = this.getChildFragmentManager();
                        orderWindowFragment.show(fragmentManager, s);
                        break;
                    }
                    break;
                }
                break;
            }
            case R.id.close:
                // Dismissal takes the fragment through onStop, which unregisters it from EventBus.
                this.dismiss();
                break;
            case R.id.convert: {
                // Conversion runs on a scope created for this tap on the IO dispatcher;
                // convertPosition gets the request as built so far, the signed net quantity and
                // this dialog.
                final PositionConvertViewModel viewModel = this.getViewModel();
                final PositionConvertRequest reqObject = this.convertRequest;
                final Position position = this.position;
                Intrinsics.checkNotNull(position);
                final int netQuantity = position.getNet_quantity();

                CoroutineUtils.launch(CoroutineUtils.createScope(Dispatchers.getIO()), null, null, (scope, continuation) -> ConvertPositionContinuationKt.convertPosition(viewModel, reqObject, netQuantity, PositionDetailsDialog.this, continuation), 3, null);
                break;
            }
            case R.id.qtyDec: {
                // The decrease step reads the field, asks nextQuantity for the next value for this
                // exchange and writes it back; the resulting text change runs afterTextChanged,
                // which copies the number into convertRequest.
                final AppCompatEditText appCompatEditText = (AppCompatEditText) this.findCachedView(R.id.qtyToConvert);
                final PositionConvertViewModel viewModel3 = this.getViewModel();
                final AppCompatEditText appCompatEditText2 = (AppCompatEditText) this.findCachedView(R.id.qtyToConvert);
                Intrinsics.checkNotNullExpressionValue(appCompatEditText2, "qtyToConvert");
                // An empty field counts as zero; other non-digit text makes parseInt throw
                // NumberFormatException.
                int netQ = String.valueOf(appCompatEditText2.getText()).isEmpty() ? 0 : Integer.parseInt(String.valueOf(appCompatEditText2.getText()));
                // actionDecrease and actionIncrease are the view model's keys that tell
                // nextQuantity which direction to step.
                String action = this.getViewModel().actionDecrease;

                final Position pos = this.position;
                Intrinsics.checkNotNull(pos);
                Math.abs(pos.getNet_quantity());
                final Position exchangePosition = this.position;
                Intrinsics.checkNotNull(exchangePosition);
                // The exchange is passed so nextQuantity can step by that exchange's rule; the
                // field receives its result as text.
                appCompatEditText.setText(viewModel3.nextQuantity(netQ, action, exchangePosition.getExchange()));
                break;
            }
            // Mirror of the decrease step using actionIncrease; an empty field again starts from
            // 0.
            case R.id.qtyInc: {
                final AppCompatEditText appCompatEditText3 = (AppCompatEditText) this.findCachedView(R.id.qtyToConvert);
                final PositionConvertViewModel viewModel2 = this.getViewModel();
                final AppCompatEditText appCompatEditText4 = (AppCompatEditText) this.findCachedView(R.id.qtyToConvert);
                Intrinsics.checkNotNullExpressionValue(appCompatEditText4, "qtyToConvert");
                int netQ = String.valueOf(appCompatEditText4.getText()).isEmpty() ? 0 : Integer.parseInt(String.valueOf(appCompatEditText4.getText()));
                String action = this.getViewModel().actionIncrease;

                final Position pos2 = this.position;
                Intrinsics.checkNotNull(pos2);
                Math.abs(pos2.getNet_quantity());
                final Position exchangePosition = this.position;
                Intrinsics.checkNotNull(exchangePosition);
                appCompatEditText3.setText(viewModel2.nextQuantity(netQ, action, exchangePosition.getExchange()));
                break;
            }
            // Builds a minimal Instrument from the position, with symbol, token, exchange and LTP
            // and the other fields zero or fixed, and opens the instrument detail sheet.
            case R.id.snapquote: {
                final Position pos3 = this.position;
                Intrinsics.checkNotNull(pos3);
                final String trading_symbol = pos3.getTrading_symbol();
                final Position position4 = this.position;
                Intrinsics.checkNotNull(position4);
                final String instrument_token = position4.getInstrument_token();
                final Position position5 = this.position;
                Intrinsics.checkNotNull(position5);
                final String exchange = position5.getExchange();
                final Position position6 = this.position;
                Intrinsics.checkNotNull(position6);
                final String trading_symbol2 = position6.getTrading_symbol();
                final Position position7 = this.position;
                Intrinsics.checkNotNull(position7);
                final double ltp = position7.getLtp();
                // The trading symbol fills both the first and the sixth constructor arguments.
                final Instrument instrument = new Instrument(trading_symbol, false, false, instrument_token, exchange, trading_symbol2, "", 0, ltp, 0.0, 0.0, 0L, 0, "NORMAL", 0.0, 0.0, "0", 0.0, 0.0);
                final InstrumentDetailFragment fragment = new InstrumentDetailFragment();
                final Bundle args = new Bundle();
                args.putParcelable("instrument", instrument);
                // Option chain availability is passed as true for every position.
                args.putBoolean("isOptionChainAvailable", true);
                fragment.setArguments(args);
                // Opened only when no fragment with this tag is already present in the child
                // manager.
                if (this.getChildFragmentManager().findFragmentByTag("InstrumentDetailFragment") == null) {
                    fragment.show(this.getChildFragmentManager(), "InstrumentDetailFragment");
                }
                break;
            }
            // Square-off opens the order window on the opposite side for the full absolute net
            // quantity priced at LTP: a short position gets "windowBuy", a long or flat one
            // "windowSell".
            case R.id.squareOff: {
                Position position8 = this.position;
                if (position8 != null) {
                    Intrinsics.checkNotNull(position8);
                    final int quantity = Math.abs(position8.getNet_quantity());
                    // LTP fills both price arguments; the flag true and "windowBuy" are passed as
                    // they are for either side.
                    final ModifyOrderParams modifyOrderParams = new ModifyOrderParams(quantity, position8.getLtp(), position8.getProduct(), position8.getExchange(), position8.getInstrument_token(), position8.getTrading_symbol(), position8.getLtp(), null, true, "windowBuy");
                    final Position side = this.position;
                    Intrinsics.checkNotNull(side);
                    final androidx.fragment.app.DialogFragment orderWindowFragment3 = OrderWindowFragment.Companion.newInstance(null, null, modifyOrderParams, side.getNet_quantity() < 0 ? "windowBuy" : "windowSell", null, null);
                    final androidx.fragment.app.FragmentManager childFragmentManager3 = this.getChildFragmentManager();
                    final String s3 = OrderWindowFragment.TAG;
                    // Same duplicate-window guard as add-more, keyed on OrderWindowFragment.TAG.
                    if (childFragmentManager3.findFragmentByTag(s3) == null) {
                        final androidx.fragment.app.FragmentManager fragmentManager3 = this.getChildFragmentManager();
                        orderWindowFragment3.show(fragmentManager3, s3);
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }

    /**
     * Required by TextWatcher; all handling happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Reads the field itself, not the editable argument. An empty field leaves the request's
     * previous quantity in place; non-digit text or a number beyond int range makes parseInt throw
     * NumberFormatException. Example: typing 25 sets quantity 25.
     */
    @Override
    public void afterTextChanged(final Editable editable) {
        final AppCompatEditText appCompatEditText = (AppCompatEditText) this.findCachedView(R.id.qtyToConvert);
        Intrinsics.checkNotNullExpressionValue(appCompatEditText, "qtyToConvert");
        final Editable s = appCompatEditText.getText();

        if (s != null && s.length() != 0) {
            final PositionConvertRequest convertRequest = this.convertRequest;
            final AppCompatEditText quantityInput = (AppCompatEditText) this.findCachedView(R.id.qtyToConvert);
            Intrinsics.checkNotNullExpressionValue(quantityInput, "qtyToConvert");
            convertRequest.setQuantity(Integer.parseInt(String.valueOf(quantityInput.getText())));
        }
    }

    /**
     * The first call resolves the lazy, which creates the view model through the initializer;
     * later calls return the same instance.
     */
    public final PositionConvertViewModel getViewModel() {
        return (PositionConvertViewModel) this.viewModel.getValue();
    }

    /**
     * Copies the checked button's label into newProduct, so the label text is what the conversion
     * request carries as the target product.
     */
    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int radioId) {
        final PositionConvertRequest reqObject = this.convertRequest;
        Intrinsics.checkNotNull(radioGroup);
        reqObject.setNewProduct(((RadioButton) radioGroup.findViewById(radioId)).getText().toString());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with register in onStart, so a stopped dialog receives no ticks.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache drops views of the old hierarchy; findCachedView fills it again once
        // a new view exists.
        super.onDestroyView();
        if (viewCache != null)
            viewCache.clear();
    }

    /**
     * Factory for this dialog: the keys "position" and "positionType" are the ones onViewCreated
     * reads, and only "live" or "historical" fill the buy/sell details and the convertible
     * quantity.
     */
    public static final PositionDetailsDialog newInstance(final Position position, final String positionType) {
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(positionType, "positionType");
        final PositionDetailsDialog positionDetailsDialog = new PositionDetailsDialog();
        final Bundle args = new Bundle();
        args.putParcelable("position", position);
        args.putString("positionType", positionType);
        positionDetailsDialog.setArguments(args);
        return positionDetailsDialog;
    }

    /**
     * Lets the anonymous listeners reach binding; throws if it has not been assigned yet.
     */
    public static final PositionBinding access$getBinding$p(PositionDetailsDialog positionDetailsDialog) {
        PositionBinding binding = positionDetailsDialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Looks a view up once and keeps it in viewCache. Before the fragment has a view it returns
     * null without caching, and callers cast and use the result directly.
     */
    public View findCachedView(int i) {
        HashMap viewCache = this.viewCache;
        if (viewCache == null) {
            viewCache = new HashMap();
            this.viewCache = viewCache;
        }

        View findViewById;

        // A stored null, for an id not found in the layout, counts as a miss, so the lookup is
        // repeated on the next call.
        final View value = (View) this.viewCache.get(i);
        if (value == null) {
            findViewById = this.getView();
            if (findViewById == null)
                return null;

            final View view = findViewById.findViewById(i);
            findViewById = view;
            this.viewCache.put(i, findViewById);
        } else
            findViewById = value;

        return findViewById;
    }

}
